/*
 * Serves a parent item URI as the collection of that parent's child rows. Each operation is
 * forwarded through the provider to the child table URI. Reads, updates and deletes are restricted
 * by "link = parentId", and inserts get the link column set to the parent id taken from the URI.
 */
package org.solrirel.diego;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class OneToManyProcessor extends AbstractUriProcessor {

    private final Uri childUri;
    private final Reference reference;

    public OneToManyProcessor(Reference reference) {
        this.reference = reference;
        childUri = reference.getChild().getUri();
    }

    @Override
    public String getType(Uri uri) {
        return provider.getType(reference.getChild().getUri());
    }

    @Override
    public Cursor query(Uri uri, Uri notifyUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return provider.query(childUri, notifyUri, projection, andSelections(selection, whereParentIdIs(uri)), selectionArgs, sortOrder);
    }

    /**
     * Both present gives "((a) AND (b))". A null first part gives the second alone, and a null
     * second part leaves the first unchanged.
     */
    private String andSelections(String selection1, String selection2) {
        if (selection1 != null) {
            if (selection2 != null) {
                selection1 = "((" + selection1 + ") AND (" + selection2 + "))";
            }
        } else {
            selection1 = selection2;
        }

        return selection1;
    }

    @Override
    public Uri insert(Uri uri, Uri notifyUri, ContentValues values) {
        // Changes the caller's ContentValues in place and overrides any link value already in it.
        values.put(reference.getLinkToParent(), Uris.parseId(uri));
        return provider.insert(reference.getChild().getUri(), notifyUri, values);
    }

    @Override
    public int bulkInsert(Uri uri, Uri notifyUri, ContentValues[] values) {
        for (ContentValues contVal : values) {
            // Every element of the array gets the same parent id, also in place.
            contVal.put(reference.getLinkToParent(), Uris.parseId(uri));
        }

        return provider.bulkInsert(reference.getChild().getUri(), notifyUri, values);
    }

    @Override
    public int delete(Uri uri, Uri notifyUri, String selection, String[] selectionArgs) {

        return provider.delete(childUri, notifyUri, andSelections(selection, whereParentIdIs(uri)), selectionArgs);
    }

    @Override
    public int update(Uri uri, Uri notifyUri, ContentValues values, String selection, String[] selectionArgs) {
        return provider.update(childUri, notifyUri, values, andSelections(selection, whereParentIdIs(uri)), selectionArgs);
    }

    /**
     * For example, link "note_id" and parent id 5 give "note_id = 5".
     */
    private String whereParentIdIs(Uri uri) {
        return reference.getLinkToParent() + " = " + Uris.parseId(uri);
    }

}
