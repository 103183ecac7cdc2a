/*
 * Static helpers that copy cursor rows into ContentValues, compare ContentValues while ignoring
 * some columns, log them, and read or copy single columns by name.
 */
package org.solrirel.diego;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Cursors {

    private Cursors() {
    }

    /**
     * Reads every column with getString, so each value is stored as text; a column holding 42
     * comes back as the string "42", not an integer.
     */
    static public ContentValues toContentValues(Cursor cursor) {
        ContentValues values = new ContentValues(cursor.getColumnCount());
        for (int columnIndex = 0; columnIndex < cursor.getColumnCount(); columnIndex++) {
            values.put(cursor.getColumnName(columnIndex), cursor.getString(columnIndex));
        }
        return values;
    }

    static public ContentValues toContentValuesExcepting(Cursor cursor, String... exceptedColumnNames) {
        ContentValues values = new ContentValues(cursor.getColumnCount());
        // Excluded names are matched exactly, with List.contains.
        List<String> columnsAsList = Arrays.asList(exceptedColumnNames);
        for (int columnIndex = 0; columnIndex < cursor.getColumnCount(); columnIndex++) {
            if (!columnsAsList.contains(cursor.getColumnName(columnIndex))) {
                values.put(cursor.getColumnName(columnIndex), cursor.getString(columnIndex));
            }
        }
        return values;
    }

    static public void dump(ContentValues values) {
        if (values != null) {
            StringBuilder dump = new StringBuilder();
            for (Map.Entry<String, Object> value : values.valueSet()) {
                // The builder is emptied and reused for each entry, one log line per key.
                dump.setLength(0);
                dump.append(value.getKey()).append(": ").
                        append(value.getValue()).append("\n");
                Log.v("DUMP", dump.toString());
            }
        } else {
            Log.v("DUMP", "null");
        }
    }

    static public boolean equalsInColumn(ContentValues values1, ContentValues values2, String column) {
        Object object1 = values1.get(column);
        Object object2 = values2.get(column);
        // ContentValues.get gives null both for a missing key and a stored null, so those two
        // cases compare equal.
        return object1 == null ? object2 == null : object1.equals(object2);
    }

    /**
     * getColumnIndex is looked up on every call, so the column must be in the cursor's projection.
     */
    static public String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    static public int getInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndex(columnName));
    }

    static public short getShort(Cursor cursor, String columnName) {
        return cursor.getShort(cursor.getColumnIndex(columnName));
    }

    static public float getFloat(Cursor cursor, String columnName) {
        return cursor.getFloat(cursor.getColumnIndex(columnName));
    }

    static public boolean equalsExcepting(ContentValues values1, ContentValues values2, String... exceptedColumnNames) {
        // Both inputs are copied before removing columns, so the caller's ContentValues stay
        // unchanged.
        ContentValues values1Clone = new ContentValues(values1);
        for (String column : exceptedColumnNames) {
            values1Clone.remove(column);
        }
        ContentValues values2Clone = new ContentValues(values2);
        for (String column : exceptedColumnNames) {
            values2Clone.remove(column);
        }
        // Values must match in type as well: a Long 5 and a String "5" differ.
        return values1Clone.equals(values2Clone);
    }

    /**
     * Each copy helper puts the value under the same column name it was read from.
     */
    static public void copyString(Cursor from, ContentValues to, String column) {
        to.put(column, getString(from, column));
    }

    static public void copyInt(Cursor from, ContentValues to, String column) {
        to.put(column, getInt(from, column));
    }

    static public void copyShort(Cursor from, ContentValues to, String column) {
        to.put(column, getShort(from, column));
    }

    static public void copyFloat(Cursor from, ContentValues to, String column) {
        to.put(column, getFloat(from, column));
    }
    static public long getLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndex(columnName));
    }
}
