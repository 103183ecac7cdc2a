/*
 * Serves URIs that name a child row followed by one extra segment, and redirects each operation to
 * the parent row the child's link column points to. queryParentId strips the last segment, reads
 * the link from the child row and builds the parent's item URI. Query, update, delete and getType
 * are then forwarded to the provider with that URI. Insert works the other way: it creates a
 * parent row and writes the new id into the child's link column.
 */
package org.solrirel.diego;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.persistence.PersistenceException;

import org.solrirel.util.Nulls;

public class ManyToOneProcessor extends AbstractUriProcessor {

    private final Reference reference;
    private final String[] linkToParentProjection;

    public ManyToOneProcessor(Reference reference) {
        this.reference = reference;
        this.linkToParentProjection = new String[] { reference.getLinkToParent() };
    }

    @Override
    public String getType(Uri uri) {
        // When the child row is missing, queryParentId returns null and that null is what reaches
        // provider.getType.
        Uri parent = queryParentId(uri);
        return provider.getType(parent);
    }

    @Override
    public Cursor query(Uri uri, Uri notifyUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The parent is addressed purely by id, so a caller selection or sort order is checked by
        // Nulls.checkAreNull.
        Nulls.checkAreNull(selection, selectionArgs, sortOrder);
        Uri parent = queryParentId(uri);
        return provider.query(parent, notifyUri, projection, null, null, null);
    }

    @Override
    public Uri insert(Uri uri, Uri notifyUri, ContentValues values) {
        // The values go to the parent table. If the new parent gets id 9, the child's link column
        // is set to 9, and the caller's URI is returned rather than the parent's.
        Uri parent = provider.insert(reference.getParent().getUri(), values);

        long linkToParent = Uris.parseId(parent);

        ContentValues patch = new ContentValues();
        patch.put(reference.getLinkToParent(), linkToParent);

        provider.update(extractChildUri(uri), notifyUri, patch, null, null);

        return uri;
    }

    @Override
    public int update(Uri uri, Uri notifyUri, ContentValues values, String selection, String[] selectionArgs) {
        Nulls.checkAreNull(selection, selectionArgs);

        Uri parent = queryParentId(uri);
        return provider.update(parent, notifyUri, values, null, null);
    }

    @Override
    public int delete(Uri uri, Uri notifyUri, String selection, String[] selectionArgs) {
        Nulls.checkAreNull(selection, selectionArgs);

        // Deleting the parent through this URI is refused when the reference cascades removal.
        if (reference.isCascadeRemove()) {
            throw new PersistenceException("can't remove parent if cascade remove");
        }

        Uri parent = queryParentId(uri);
        return provider.delete(parent, notifyUri, null, null);
    }

    private Uri queryParentId(Uri uri) {
        Uri parentUri = null;
        Cursor child = provider.query(extractChildUri(uri), linkToParentProjection, null, null, null);
        if (child.moveToFirst()) {
            long parentId = child.getLong(child.getColumnIndex(reference.getLinkToParent()));
            child.close();
            parentUri = Uris.withAppendedId(reference.getParent().getUri(), parentId);
        } else {
            child.close();
        }
        return parentUri;
    }

    private static Uri extractChildUri(Uri uri) {
        return Uris.withoutLastSegment(uri);
    }

}
