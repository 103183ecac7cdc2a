/*
 * Processor base for URIs that act only through update: setup stores the provider, update is left
 * abstract for each subclass, and the other operations throw UnsupportedOperationException unless
 * overridden.
 */
package org.solrirel.diego;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.persistence.access.UriProcessor;

import java.lang.reflect.Field;

public abstract class ActionUriProcessor implements UriProcessor {

    protected ContractContentProvider provider;

    /**
     * Called once at registration, before any update call reaches this processor; the field
     * argument is not kept.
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

    /**
     * Receives both the matched uri and the uri to notify, which are the same object when the call
     * came through ContractContentProvider's four-argument update.
     */
    @Override
    abstract public int update(Uri uri, Uri notifyUri, ContentValues values, String selection, String[] selectionArgs);

}
