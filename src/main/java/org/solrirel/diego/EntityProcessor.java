/*
 * Base for per-entity processors. It holds the table name and the MIME type prefix, and after
 * setup it also holds the database helper and content resolver taken from the provider. Each
 * protected helper runs one SQL operation on the table and then notifies notifyUri. Subclasses
 * decide which selection to pass. setup must run before any helper is used, since helper and
 * resolver are unset until then.
 */
package org.solrirel.diego;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.persistence.Id;
import androidx.persistence.PersistenceException;

import java.lang.reflect.Field;

import org.solrirel.diego.sqlite.DatabaseHelper;

/**
 * Работает с таблицой
 */
public class EntityProcessor extends AbstractUriProcessor {

    private final String name;
    private final String type;
    protected ContentResolver resolver;
    private DatabaseHelper helper;

    /**
     * helper and resolver are not set here; setup supplies them.
     */
    protected EntityProcessor(Entity entity, String type) {
        this.name = entity.getName();
        this.type = type;

    }

    @Override
    public void setup(ContractContentProvider provider, Field field) {
        super.setup(provider, field);

        this.helper = provider.getHelper();
        this.resolver = provider.getContext().getContentResolver();
    }

    protected Uri insertHelper(Uri uri, Uri notifyUri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(name, null, values);
        if (id > 0) {
            resolver.notifyChange(notifyUri, null);
            return ContentUris.withAppendedId(uri, id);
        }

        Cursors.dump(values);
        throw new PersistenceException("Could not insert values for uri " + uri);
    }

    /**
     * All rows share one transaction. The first failed insert throws before
     * setTransactionSuccessful, so endTransaction rolls back the whole batch. The notification in
     * finally is sent even then.
     */
    protected int bulkInsertHelper(Uri uri, Uri notifyUri, ContentValues[] values) {
        int count = 0;

        helper.getWritableDatabase().beginTransaction();
        try {
            for (ContentValues contVal : values) {
                long id = helper.getWritableDatabase().insert(name, null, contVal);
                if (id > 0) {
                    count++;
                }
                else {
                    Cursors.dump(contVal);
                    throw new PersistenceException("Could not insert values for uri " + uri);
                }
            }
            helper.getWritableDatabase().setTransactionSuccessful();
        } finally {
            helper.getWritableDatabase().endTransaction();
            resolver.notifyChange(notifyUri, null);
        }
        return count;
    }

    /**
     * The type prefix given at construction followed by the table name.
     */
    @Override
    public String getType(Uri uri) {
        return type + name;
    }

    protected Cursor queryHelper(Uri uri, Uri notifyUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor query = helper.getReadableDatabase().query(name, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the cursor on notifyUri lets the notifyChange calls in the write helpers
        // refresh it.
        query.setNotificationUri(resolver, notifyUri);
        return query;
    }

    protected int deleteHelper(Uri uri, Uri notifyUri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(name, selection, selectionArgs);
        resolver.notifyChange(notifyUri, null);
        return count;
    }

    protected int updateHelper(Uri uri, Uri notifyUri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(name, values, selection, selectionArgs);
        resolver.notifyChange(notifyUri, null);
        return count;
    }

    /**
     * Inlines the id as a number, giving "Id.COLUMN_NAME = 5" for an id of 5. parseId throws when
     * the URI has fewer than two segments or the second is not a number.
     */
    protected static String whereIdIs(Uri uri) {
        return Id.COLUMN_NAME + " = " + parseId(uri);
    }

    protected static long parseId(Uri uri) {
        return Long.parseLong(uri.getPathSegments().get(1));
    }

    /**
     * With link "note_id" and URI id 5, a null selection gives "note_id = 5", and "done = 1" gives
     * "(done = 1) AND note_id = 5".
     */
    protected static String appendParentId(Uri uri, String selection, Reference reference) {
        String s = (TextUtils.isEmpty(selection) ? "" : "(" + selection + ") AND ") + reference.getLinkToParent() + " = " + parseId(uri);
        Log.d("SQL", s);

        return s;
    }

}
