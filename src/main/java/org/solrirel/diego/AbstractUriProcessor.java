/*
 * Base URI processor that keeps the provider given at setup and answers every data operation with
 * UnsupportedOperationException, so a subclass overrides just the operations its URI supports.
 */
package org.solrirel.diego;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.persistence.access.UriProcessor;

import java.lang.reflect.Field;

public class AbstractUriProcessor implements UriProcessor {

    /**
     * Set by setup before the provider routes any call here; subclasses reach the database and
     * resolver through it.
     */
    protected ContractContentProvider provider;

    /**
     * The field argument is ignored at this level; only the provider is stored.
     */
    public void setup(ContractContentProvider provider, Field field) {
        this.provider = provider;
    }

    public Uri insert(Uri uri, Uri notifyUri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    public int bulkInsert(Uri uri, Uri notifyUri, ContentValues[] values) {
        throw new UnsupportedOperationException();
    }

    public String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }

    public Cursor query(Uri uri, Uri notifyUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, Uri notifyUri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, Uri notifyUri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

}
