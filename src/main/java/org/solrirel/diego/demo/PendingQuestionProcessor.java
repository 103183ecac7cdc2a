/*
 * Serves the pending-question URI as a question in state PENDING and creates one on the first
 * read. query looks up pending questions on the question URI. If there are none, it inserts one
 * with topic 1, state PENDING and the current time, then queries again. update takes the id from
 * the first row under the given directory URI and updates that question by id. The values object
 * is shared by all calls and holds the insert template, and each insert overwrites its DATE.
 */
package org.solrirel.diego.demo;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.solrirel.diego.AbstractUriProcessor;
import org.solrirel.diego.Uris;
import org.solrirel.diego.demo.DemoContract.Question;
import org.solrirel.diego.demo.DemoContract.QuestionState;
import org.solrirel.util.Assert;
import org.solrirel.util.Nulls;

public class PendingQuestionProcessor extends AbstractUriProcessor {

	private static final int DEFAULT_TOPIC = 1;
	private static final String SELECTION = Question.STATE + " = " + QuestionState.PENDING;
	private static final String[] ID_PROJECTION = new String[] { Question.ID };

	private final ContentValues values = new ContentValues();

	public PendingQuestionProcessor() {
		values.put(Question.TOPIC, DEFAULT_TOPIC);
		values.put(Question.STATE, QuestionState.PENDING);
	}

	@Override
	public Cursor query(Uri directoryUri, Uri notifyUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Nulls.checkAreNull(selection, selectionArgs, sortOrder);
		
		Cursor cursor = innerQuery(projection);
		if (!cursor.moveToFirst()) {
			cursor.close();
			values.put(Question.DATE, System.currentTimeMillis());
			provider.insert(Question.URI, values);
			// Calls query again, so the new row comes back with the caller's projection.
			cursor = query(directoryUri, notifyUri, projection, null, null, null);
		}
		return cursor;
	}

	@Override
	public int update(Uri directoryUri, Uri notifyUri, ContentValues values, String selection, String[] selectionArgs) {
		Nulls.checkAreNull(selection, selectionArgs);

		Cursor cursor = provider.query(directoryUri, ID_PROJECTION, null, null, null);
		// At least one row is required; the first row's id is the question that gets updated.
		Assert.aassert(cursor.moveToFirst());
		long id = cursor.getLong(0);
		cursor.close();
		return provider.update(Uris.withAppendedId(Question.URI, id), notifyUri, values, null, null);
	}

	private Cursor innerQuery(String[] projection) {
		return provider.query(Question.URI, projection, SELECTION, null, null);
	}

	@Override
	public String getType(Uri action) {
		// Returns the same type whatever the action.
		return URI_ITEM + "question";
	}
}
