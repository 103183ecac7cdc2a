/*
 * An action processor that writes, on update, a fixed set of column values taken from the field's
 * @Marker annotation. The target is the row named by the URI without its last segment. setup pairs
 * the columns and values by index and must run before update.
 */
package org.solrirel.diego;

import android.content.ContentValues;
import android.net.Uri;

import androidx.persistence.PersistenceException;
import androidx.persistence.access.Marker;

import java.lang.reflect.Field;

import org.solrirel.util.Nulls;

public class MarkerProcessor extends ActionUriProcessor {

    private ContentValues values;

    @Override
    public void setup(ContractContentProvider provider, Field field) {
        super.setup(provider, field);

        values = new ContentValues();

        Marker marker = field.getAnnotation(Marker.class);
        String[] columns = marker.columns();
        String[] vals = marker.values();

        // For example, columns {"read"} and values {"1"} store read = "1". Lists of different
        // lengths are rejected here, at setup.
        if (columns.length != vals.length) {
            throw new PersistenceException("columns and values count are mismatched, check @Marker = " + field);
        }

        for (int i = 0; i < columns.length; i++) {
            values.put(columns[i], vals[i]);
        }

    }

    @Override
    public int update(Uri action, Uri notifyUri, ContentValues values, String selection, String[] selectionArgs) {
        // Caller values are checked by Nulls.checkAreNull; only the values from the annotation
        // are written.
        Nulls.checkAreNull(values, selection, selectionArgs);

        Uri uri = Uris.withoutLastSegment(action);

        return provider.update(uri, notifyUri, this.values, null, null);
    }

}
