/*
 * Static helpers that build and split content URIs by working on their slash-separated string
 * form.
 */
package org.solrirel.diego;

import android.content.ContentUris;
import android.net.Uri;

/**
 * Utility class for Uris.
 */
public class Uris extends ContentUris {

	private static final String SEGMENT_SEPARATOR = "/";

	private Uris() {
	}

	public static Uri append(Uri uri, String string) {
		// Plain concatenation: string is not encoded, and a uri that ends in a slash gives a
		// doubled slash.
		return Uri.parse(uri + SEGMENT_SEPARATOR + string);
	}
	
	public static Uri append(Uri uri, long id, String string) {
		return append(ContentUris.withAppendedId(uri, id), string);
	}

	/**
	 * Remove last Uri segment: "a/b" -> "a".
	 */
	public static Uri withoutLastSegment(Uri action) {
		String actionAsString = action.toString();
		// With no slash in the string, this is -1 and substring throws.
		int lastIndexOfSegmentSeparator = actionAsString.lastIndexOf(SEGMENT_SEPARATOR);
		return Uri.parse(actionAsString.substring(0, lastIndexOfSegmentSeparator));
	}

	public static Uri parse(String string) {
		return Uri.parse(string);
	}
	
	public static long parseId(Uri uri) {
		return Long.parseLong(uri.getPathSegments().get(1));
	}
}
