/*
 * Serves a URI one segment below a directory URI. Each call is forwarded to the provider on the
 * parent URI, with a fixed filter and order read from the field's Subdirectory annotation. Callers
 * may not pass their own selection, arguments or sort order. query, delete and getType each drop
 * the last segment first.
 */
package org.solrirel.diego;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.persistence.access.Subdirectory;

import java.lang.reflect.Field;

import org.solrirel.util.Nulls;

public class SubdirectoryProcessor extends AbstractUriProcessor {

	private String where;
	private String order;

	@Override
	public void setup(ContractContentProvider provider, Field description) {
		super.setup(provider, description);
		Subdirectory subdir = description.getAnnotation(Subdirectory.class);
		where = subdir.where();
		where = !TextUtils.isEmpty(where) ? where : null;
		// Empty annotation values become null, so the provider gets no clause instead of an empty
		// one.
		order = subdir.order();
		order = !TextUtils.isEmpty(order) ? order : null;
	}

	@Override
	public Cursor query(Uri directoryUri, Uri notifyUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Nulls.checkAreNull(selection, selectionArgs, sortOrder);
		
		Uri parentDirectoryUri = Uris.withoutLastSegment(directoryUri);
		return provider.query(parentDirectoryUri, notifyUri, projection, where, null, order);
	}

	@Override
	public int delete(Uri action, Uri notifyUri, String where, String[] whereArgs) {
		Nulls.checkAreNull(where, whereArgs);
		
		Uri parentDirectoryUri = Uris.withoutLastSegment(action);
		return provider.delete(parentDirectoryUri, notifyUri, this.where, null);
	}

	@Override
	public String getType(Uri action) {
		Uri parentDirectoryUri = Uris.withoutLastSegment(action);
		return provider.getType(parentDirectoryUri);
	}
}
