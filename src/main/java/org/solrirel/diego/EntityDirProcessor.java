/*
 * Handles table-wide URIs of type URI_DIR for one entity. Insert, bulk insert, query and update
 * pass the caller's selection straight to the EntityProcessor helpers. Delete first deals with
 * children: it collects the ids the selection is about to remove. For each reference to a child
 * table, it then deletes the matching child rows or sets their link column to null. Only after
 * that does it delete the rows themselves.
 */
package org.solrirel.diego;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Работает с таблицой 
 */
public class EntityDirProcessor extends EntityProcessor {

    private final Entity entity;

    public EntityDirProcessor(Entity entity) {
        super(entity, URI_DIR);
        this.entity = entity;
    }

    @Override
    public Uri insert(Uri uri, Uri notifyUri, ContentValues values) {
        return insertHelper(uri, notifyUri, values);
    }

    @Override
    public int bulkInsert(Uri uri, Uri notifyUri, ContentValues[] values) {
        return bulkInsertHelper(uri, notifyUri, values);
    }

    @Override
    public Cursor query(Uri uri, Uri notifyUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return queryHelper(uri, notifyUri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int delete(Uri uri, Uri notifyUri, String selection, String[] selectionArgs) {

        // The id lookup is skipped entirely when no table links to this one.
        if (!entity.getReferencesToChild().isEmpty()) {
            // Must run before deleteHelper, because after the delete the rows and their ids are
            // gone.
            String removingIds = getRemovingIds(uri, selection, selectionArgs);
            if (!TextUtils.isEmpty(removingIds)) {

                for (Reference reference : entity.getReferencesToChild()) {

                    // For example, link column "note_id" and ids "3,7" give "note_id IN (3,7)".
                    String childSelection = buildSelectionForChildTableWhereForeignKeysAre(reference, removingIds);

                    // With cascade the child rows go away; otherwise they stay, with their link
                    // column cleared.
                    if (reference.isCascadeRemove()) {
                        provider.delete(reference.getChild().getUri(), childSelection, null);
                    } else {
                        ContentValues values = new ContentValues();
                        values.put(reference.getLinkToParent(), (String) null);
                        provider.update(reference.getChild().getUri(), values, childSelection, null);
                    }

                }
                resolver.notifyChange(entity.getUri(), null);
            }
        }

        return deleteHelper(uri, notifyUri, selection, selectionArgs);

    }

    private String buildSelectionForChildTableWhereForeignKeysAre(Reference reference, String keys) {
        return reference.getLinkToParent() + " IN (" + keys + ")";
    }

    /**
     * Queries only the id column with the caller's selection and joins the ids with commas, so
     * rows 3 and 7 give "3,7". Returns null when there is no cursor or no row, which delete treats
     * as nothing to clear.
     */
    private String getRemovingIds(Uri uri, String selection, String[] selectionArgs) {
        String result = null;
        Cursor cursor = provider.query(uri, new String[] { entity.getIdColumn().getName() }, selection, selectionArgs, null);
        if (cursor != null) {

            if (cursor.moveToFirst()) {
                StringBuilder builder = new StringBuilder();
                do {
                    builder.append(cursor.getLong(0)).append(',');
                } while (cursor.moveToNext());

                // Drops the trailing comma that the loop leaves after the last id.
                builder.deleteCharAt(builder.length() - 1);
                result = builder.toString();
            }

            cursor.close();
        }
        return result;
    }

    @Override
    public int update(Uri uri, Uri notifyUri, ContentValues values, String selection, String[] selectionArgs) {
        return updateHelper(uri, notifyUri, values, selection, selectionArgs);
    }

}
