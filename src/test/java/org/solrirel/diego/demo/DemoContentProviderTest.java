/*
 * Drives the demo provider through the ContentResolver over every URI shape it serves: table, row,
 * one-to-many child directories, many-to-one and one-to-one link paths, the active and pending
 * subdirectories, and the marker and incrementer action paths. Tests also cover cascade and
 * set-null deletes, MIME types and batches that run as one transaction. Small helpers build value
 * sets and nested URIs, and column() reads a single column back as one string, so each test checks
 * provider state with one assertion.
 */
package org.solrirel.diego.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.persistence.PersistenceException;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.solrirel.diego.demo.DemoContract.Answer;
import org.solrirel.diego.demo.DemoContract.Attachment;
import org.solrirel.diego.demo.DemoContract.Question;
import org.solrirel.diego.demo.DemoContract.QuestionState;
import org.solrirel.diego.demo.DemoContract.Topic;
import org.solrirel.diego.demo.DemoContract.Track;

@RunWith(RobolectricTestRunner.class)
public class DemoContentProviderTest {

    /**
     * The whole answer table, used to see answers under every question at once.
     */
    private static final Uri ANSWER_URI = Uri.parse("content://demo/answer");

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * The date is fixed at 1 so rows differ only in text and state.
     */
    private static ContentValues question(String text, int state) {
        ContentValues values = new ContentValues();
        values.put(Question.TEXT, text);
        values.put(Question.DATE, 1L);
        values.put(Question.STATE, state);
        return values;
    }

    private static ContentValues answer(String text) {
        ContentValues values = new ContentValues();
        values.put(Answer.TEXT, text);
        return values;
    }

    /**
     * Reads the new row's id from the last segment of the URI that insert returns.
     */
    private long insert(Uri uri, ContentValues values) {
        return ContentUris.parseId(resolver.insert(uri, values));
    }

    private long topic() {
        ContentValues values = new ContentValues();
        values.put(Topic.NAME, "java");
        return insert(Topic.URI, values);
    }

    private long track() {
        ContentValues values = new ContentValues();
        // A track is inserted with its attachment state, CREATED, as its only value.
        values.put(Attachment.STATE, Attachment.AttachmentState.CREATED);
        return insert(Track.URI, values);
    }

    /**
     * Appends an id and then a path to a table URI: for question id 5 and the ANSWERS path, the
     * question URI followed by /5/ and that path.
     */
    private static Uri item(Uri uri, long id, String path) {
        return Uri.withAppendedPath(ContentUris.withAppendedId(uri, id), path);
    }

    /** The values of one column, in the cursor's order. */
    private String column(Uri uri, String column, String selection) {
        try (Cursor cursor = resolver.query(uri, null, selection, null, null)) {
            StringBuilder values = new StringBuilder();
            // On an empty cursor moveToFirst is false and the loop never runs, so no rows give the
            // empty string.
            for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
                // Each value is followed by a semicolon, and getString returns null for SQL NULL,
                // which the builder appends as the text null, so prices 7, 7 and NULL read as
                // "7;7;null;".
                values.append(cursor.getString(cursor.getColumnIndexOrThrow(column))).append(';');
            }
            return values.toString();
        }
    }

    @Test
    public void tableUri() {
        // bulkInsert returns the number of rows it inserted.
        assertEquals(2, resolver.bulkInsert(Question.URI,
                new ContentValues[] { question("a", QuestionState.NEW), question("b", QuestionState.NEW) }));
        insert(Question.URI, question("c", QuestionState.ACTIVE));

        // Selection, arguments and sort order pass through on the table URI: two NEW rows, and
        // text descending puts b first.
        try (Cursor cursor = resolver.query(Question.URI, null, Question.STATE + " = ?",
                new String[] { "" + QuestionState.NEW }, Question.TEXT + " DESC")) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("b", cursor.getString(cursor.getColumnIndexOrThrow(Question.TEXT)));
        }
        ContentValues values = new ContentValues();
        values.put(Question.PRICE, 7);
        // The raw selection matches both NEW rows; the ACTIVE row keeps a NULL price, seen as null
        // in the next check.
        assertEquals(2, resolver.update(Question.URI, values, Question.STATE + " = " + QuestionState.NEW, null));
        assertEquals("7;7;null;", column(Question.URI, Question.PRICE, null));
        // A table URI reports the directory type followed by the table name.
        assertEquals("vnd.android.cursor.dir/question", resolver.getType(Question.URI));
    }

    @Test
    public void rowUri() {
        long first = insert(Question.URI, question("a", QuestionState.NEW));
        long second = insert(Question.URI, question("b", QuestionState.NEW));
        Uri firstUri = ContentUris.withAppendedId(Question.URI, first);

        assertEquals("a;", column(firstUri, Question.TEXT, null));
        ContentValues values = new ContentValues();
        values.put(Question.TEXT, "c");
        // The row URI alone picks the row, with no selection given.
        assertEquals(1, resolver.update(firstUri, values, null, null));
        assertEquals("c;b;", column(Question.URI, Question.TEXT, null));
        assertEquals(1, resolver.delete(firstUri, null, null));
        // Only the second row's id is left.
        assertEquals(second + ";", column(Question.URI, Question.ID, null));
        // A row URI reports the item type.
        assertEquals("vnd.android.cursor.item/question", resolver.getType(firstUri));

        // A row URI refuses an extra selection with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(firstUri, null, Question.TEXT + " = 'c'", null, null));
    }

    @Test
    public void deletesCascadeToAnswers() {
        long first = insert(Question.URI, question("a", QuestionState.NEW));
        long second = insert(Question.URI, question("b", QuestionState.NEW));
        long third = insert(Question.URI, question("c", QuestionState.NEW));
        for (long id : new long[] { first, second, third }) {
            // Each question gets one answer, inserted through its answers path.
            insert(item(Question.URI, id, Question.ANSWERS), answer("to " + id));
        }

        // One delete by row URI and one by table URI with a selection, so the cascade is checked
        // in both forms.
        resolver.delete(ContentUris.withAppendedId(Question.URI, first), null, null);
        resolver.delete(Question.URI, Question.TEXT + " = ?", new String[] { "b" });

        // Only the third question's answer is left; the answers went with their deleted questions.
        assertEquals("to " + third + ";", column(ANSWER_URI, Answer.TEXT, null));
    }

    @Test
    public void deletesSetLinksToNull() {
        long topic = topic();
        long track = track();
        ContentValues values = question("a", QuestionState.NEW);
        values.put(Question.TOPIC, topic);
        values.put(Question.TRACK, track);
        insert(Question.URI, values);

        resolver.delete(ContentUris.withAppendedId(Topic.URI, topic), null, null);
        // The topic goes through its row URI and every track through the table URI.
        resolver.delete(Track.URI, null, null);

        // Both links become NULL, while the question itself stays, as the next check shows.
        assertEquals("null;", column(Question.URI, Question.TOPIC, null));
        assertEquals("null;", column(Question.URI, Question.TRACK, null));
        assertEquals("a;", column(Question.URI, Question.TEXT, null));
    }

    @Test
    public void oneToMany() {
        long question = insert(Question.URI, question("a", QuestionState.NEW));
        long other = insert(Question.URI, question("b", QuestionState.NEW));
        Uri answers = item(Question.URI, question, Question.ANSWERS);
        // Another question with its own answer shows that the child path reaches only its own
        // parent's rows.
        insert(item(Question.URI, other, Question.ANSWERS), answer("other"));

        insert(answers, answer("x"));
        // Rows inserted under the child path get Answer.QUESTION set to the parent id, checked for
        // all three rows next.
        assertEquals(2, resolver.bulkInsert(answers, new ContentValues[] { answer("y"), answer("z") }));
        assertEquals(question + ";" + question + ";" + question + ";",
                column(answers, Answer.QUESTION, null));

        // The update is limited to this question's answers and its selection matches only x.
        assertEquals(1, resolver.update(answers, answer("w"), Answer.TEXT + " = 'x'", null));
        // Deletes this question's three answers and leaves the other question's answer.
        assertEquals(3, resolver.delete(answers, null, null));
        assertEquals("other;", column(ANSWER_URI, Answer.TEXT, null));
        // The child directory reports the answer type, not the question type.
        assertEquals("vnd.android.cursor.dir/answer", resolver.getType(answers));
    }

    @Test
    public void manyToOneAndOneToOne() {
        long topic = topic();
        ContentValues values = question("a", QuestionState.NEW);
        values.put(Question.TOPIC, topic);
        long question = insert(Question.URI, values);
        long answer = insert(item(Question.URI, question, Question.ANSWERS), answer("x"));
        // The answer's row followed by its QUESTION link names the one question it belongs to.
        Uri parent = item(ANSWER_URI, answer, Answer.QUESTION);

        assertEquals("a;", column(parent, Question.TEXT, null));
        // An update through the link path changes the linked question row itself.
        assertEquals(1, resolver.update(parent, question("b", QuestionState.NEW), null, null));
        assertEquals("b;", column(Question.URI, Question.TEXT, null));
        // Deleting the parent through a child's link is refused with PersistenceException.
        assertThrows(PersistenceException.class, () -> resolver.delete(parent, null, null));

        ContentValues track = new ContentValues();
        track.put(Attachment.STATE, Attachment.AttachmentState.CREATED);
        // An insert under the question's TRACK path creates a track, and the next line expects the
        // question's TRACK column to hold the new track's id.
        resolver.insert(item(Question.URI, question, Question.TRACK), track);
        assertEquals(column(Track.URI, Track.ID, null), column(Question.URI, Question.TRACK, null));

        // Deleting through the TOPIC path removes the topic itself, and the question's link turns
        // NULL.
        assertEquals(1, resolver.delete(item(Question.URI, question, Question.TOPIC), null, null));
        assertEquals("", column(Topic.URI, Topic.ID, null));
        assertEquals("null;", column(Question.URI, Question.TOPIC, null));
    }

    @Test
    public void subdirectoryServesActiveQuestionsOnly() {
        insert(Question.URI, question("a", QuestionState.ACTIVE));
        insert(Question.URI, question("b", QuestionState.NEW));

        // The subdirectory honours the projection, returning only ID and TEXT in that order and
        // only the ACTIVE row.
        try (Cursor cursor = resolver.query(Question.URI_ACTIVE, new String[] { Question.ID, Question.TEXT }, null, null, null)) {
            assertArrayEquals(new String[] { Question.ID, Question.TEXT }, cursor.getColumnNames());
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("a", cursor.getString(1));
        }
        // The subdirectory reports the question directory type.
        assertEquals("vnd.android.cursor.dir/question", resolver.getType(Question.URI_ACTIVE));
        // A selection on top of the subdirectory's own filter is refused.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.query(Question.URI_ACTIVE, null, Question.TEXT + " = 'b'", null, null));

        // Delete on the subdirectory removes only the ACTIVE question.
        assertEquals(1, resolver.delete(Question.URI_ACTIVE, null, null));
        assertEquals("b;", column(Question.URI, Question.TEXT, null));
    }

    @Test
    public void markerClosesQuestion() {
        long question = insert(Question.URI, question("a", QuestionState.NEW));
        Uri action = item(Question.URI, question, Question.ACTION_MARK_AS_CLOSED);

        // An update on the action path with no values writes the marker's preset values, leaving
        // the state CLOSED.
        assertEquals(1, resolver.update(action, null, null, null));
        assertEquals(QuestionState.CLOSED + ";", column(Question.URI, Question.STATE, null));
        // Action paths accept no values; passing any throws.
        assertThrows(IllegalArgumentException.class, () -> resolver.update(action, question("b", QuestionState.NEW), null, null));
    }

    @Test
    public void incrementerRaisesPrice() {
        ContentValues values = question("a", QuestionState.NEW);
        values.put(Question.PRICE, 10);
        long question = insert(Question.URI, values);

        ContentValues raise = new ContentValues();
        // The amount goes under the key value, so a price of 10 raised by 5 reads 15.
        raise.put("value", 5);
        assertEquals(1, resolver.update(item(Question.URI, question, Question.ACTION_RAISE_PRICE), raise, null, null));
        assertEquals("15;", column(Question.URI, Question.PRICE, null));
    }

    @Test
    public void pendingQuestionIsCreatedOnceAndUpdated() {
        // The first query creates a pending question, and a second query returns the same id, not
        // a new row.
        String first = column(Question.URI_PENDING, Question.ID, null);
        assertEquals(first, column(Question.URI_PENDING, Question.ID, null));
        // That row is an ordinary question in the table with state PENDING.
        assertEquals(first, column(Question.URI, Question.ID, Question.STATE + " = " + QuestionState.PENDING));

        ContentValues values = new ContentValues();
        values.put(Question.TEXT, "draft");
        // An update through the pending URI edits that one row.
        assertEquals(1, resolver.update(Question.URI_PENDING, values, null, null));
        assertEquals("draft;", column(Question.URI, Question.TEXT, null));
    }

    @Test
    public void applyBatchIsOneTransaction() throws Exception {
        ContentValues topic = new ContentValues();
        topic.put(Topic.NAME, "java");
        ContentValues nameless = new ContentValues();
        nameless.putNull(Topic.NAME);

        resolver.applyBatch("demo", new ArrayList<>(Arrays.asList(
                ContentProviderOperation.newInsert(Topic.URI).withValues(topic).build(),
                ContentProviderOperation.newInsert(Topic.URI).withValues(topic).build())));
        // Both inserts of the first batch are stored.
        assertEquals("java;java;", column(Topic.URI, Topic.NAME, null));

        // The second operation puts NULL into Topic.NAME and the batch is expected to fail with
        // PersistenceException; the track inserted before it is rolled back too, so no track
        // exists and the topics are still the two from above.
        assertThrows(PersistenceException.class, () -> resolver.applyBatch("demo", new ArrayList<>(Arrays.asList(
                ContentProviderOperation.newInsert(Track.URI).withValue(Attachment.STATE, 0).build(),
                ContentProviderOperation.newInsert(Topic.URI).withValues(nameless).build()))));
        assertEquals("", column(Track.URI, Track.ID, null));
        assertEquals("java;java;", column(Topic.URI, Topic.NAME, null));
    }
}
