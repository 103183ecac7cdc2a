/*
 * Contract for handlers serving ContentProvider requests tied to one URI field: setup passes in
 * the provider and the reflected field, and the query and write methods also take a URI whose
 * observers are notified of changes.
 */
package androidx.persistence.access;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Field;

import org.solrirel.diego.ContractContentProvider;

public interface UriProcessor {

	/**
	 * Prefixes for getType results, following Android's directory and single-item cursor MIME
	 * types.
	 */
	public static final String URI_DIR = "vnd.android.cursor.dir/";
	
	public static final String URI_ITEM = "vnd.android.cursor.item/";
	
	void setup(ContractContentProvider provider, Field uriField);
	
	/**
	 * Each operation gets the request URI and the URI whose observers are notified of the change.
	 */
	Cursor query(Uri uri, Uri notifyUri, String[] projection, String selection, String[] selectionArgs, String sortOrder);
	
	String getType(Uri uri);
	
	Uri insert(Uri uri, Uri notifyUri, ContentValues values);
	int bulkInsert(Uri uri, Uri notifyUri, ContentValues[] values);

	int delete(Uri uri, Uri notifyUri, String selection, String[] selectionArgs);
	int update(Uri uri, Uri notifyUri, ContentValues values, String selection, String[] selectionArgs);	
	
}
