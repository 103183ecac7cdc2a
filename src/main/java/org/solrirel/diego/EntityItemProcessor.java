/*
 * Handles single-row URIs whose second path segment is the row id, and replaces any caller
 * selection with a match on that id. Delete removes the row and, if one was removed, deletes or
 * unlinks the rows that point to it through each child reference. Delete and update also notify
 * the table URI so observers of the whole table refresh.
 */
package org.solrirel.diego;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.solrirel.util.Nulls;

public class EntityItemProcessor extends EntityProcessor {

    private final Entity entity;

    public EntityItemProcessor(Entity entity) {
        super(entity, URI_ITEM);
        this.entity = entity;
    }

    @Override
    public Cursor query(Uri uri, Uri notifyUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Item URIs select by id only, so a selection, arguments or sort order passed in are
        // checked by Nulls.checkAreNull.
        Nulls.checkAreNull(selection, selectionArgs, sortOrder);
        return queryHelper(uri, notifyUri, projection, whereIdIs(uri), null, null);
    }

    @Override
    public int delete(Uri uri, Uri notifyUri, String selection, String[] selectionArgs) {
        Nulls.checkAreNull(selection, selectionArgs);
        int deleted = deleteHelper(uri, notifyUri, whereIdIs(uri), null);
        // Children are touched only when a row was actually removed.
        if (deleted > 0) {
            for (Reference reference : entity.getReferencesToChild()) {
                if (reference.isCascadeRemove()) {
                    provider.delete(Uri.parse(uri + "/" + reference.getLinkToChild()), null, null);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(reference.getLinkToParent(), (String) null);
                    // appendParentId with a null selection gives just "link = id", e.g. "note_id =
                    // 5", so every child of the removed row is unlinked.
                    provider.update(reference.getChild().getUri(), values, appendParentId(uri, null, reference), null);
                }
            }
            resolver.notifyChange(entity.getUri(), null);
        }
        return deleted;
    }

    @Override
    public int update(Uri uri, Uri notifyUri, ContentValues values, String selection, String[] selectionArgs) {
        Nulls.checkAreNull(selection, selectionArgs);
        int result = updateHelper(uri, notifyUri, values, whereIdIs(uri), selectionArgs);
        // Sent in addition to notifyUri, so cursors registered on the table URI also see the
        // single-row change.
        resolver.notifyChange(entity.getUri(), null);
        return result;
    }

}
