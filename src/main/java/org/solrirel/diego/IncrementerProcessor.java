package org.solrirel.diego;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.persistence.access.Incrementer;

import java.lang.reflect.Field;

public class IncrementerProcessor extends ActionUriProcessor {

    private String column;
    private String[] columnAsArray;

    @Override
    public void setup(ContractContentProvider provider, Field field) {
        super.setup(provider, field);

        Incrementer incrementer = field.getAnnotation(Incrementer.class);
        this.column = incrementer.column();
        this.columnAsArray = new String[] { column };

    }

    /**
     * The action URI ends in an extra segment; without it the URI points at the row whose column
     * is increased by params "value", e.g. 5 + 3 stores 8. The read and the write are two separate
     * calls, so increments through this processor run one at a time.
     */
    @Override
    public synchronized int update(Uri action, Uri notifyUri, ContentValues params, String selection, String[] selectionArgs) {
        Uri uri = Uris.withoutLastSegment(action);

        Cursor cursor = provider.query(uri, columnAsArray, null, null, null);
        long value;
        try {
            // moveToFirst's result is unchecked, so the target row must exist.
            cursor.moveToFirst();
            value = Cursors.getLong(cursor, column);
            value += params.getAsLong(Incrementer.INCREMENT);
        } finally {
            cursor.close();
        }

        ContentValues values = new ContentValues();
        values.put(column, value);

        return provider.update(uri, notifyUri, values, null, null);

    }

}
