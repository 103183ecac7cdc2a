/*
 * Exercises the library beneath the demo provider: contract upgrades through DatabaseHelper and
 * UpdateCallback, the helper's dump to the log and stdout, copying and comparing row values with
 * Cursors, nulling every many-to-one link when a parent row is deleted, and the rules that
 * Contract and MarkerProcessor reject. Nested contract classes describe small schemas inline, and
 * each test builds a Contract, helper or provider from one of them. Rows go in through the
 * application's ContentResolver, which reaches the demo authority with no setup here, while the
 * letters provider is registered inside its own test.
 */
package org.solrirel.diego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.persistence.ColumnType;
import androidx.persistence.GeneratedValue;
import androidx.persistence.Id;
import androidx.persistence.ManyToOne;
import androidx.persistence.PersistenceException;
import androidx.persistence.access.Marker;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.solrirel.diego.demo.DemoContract.Question;
import org.solrirel.diego.demo.DemoContract.Topic;
import org.solrirel.diego.sqlite.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Adds one topic row for the upgrade and dump tests; its name java is the value the dump test
     * later finds as _name=java.
     */
    private void insertTopic() {
        ContentValues values = new ContentValues();
        values.put(Topic.NAME, "java");
        resolver.insert(Topic.URI, values);
    }

    /** The demo contract's next version, as an application would write it. */
    @androidx.persistence.Contract(authority = "demo", version = 2)
    public static class DemoContractV2 {
        /**
         * Topic gains a COLOR column in version 2 and has no Update annotation, so the upgrade
         * test expects its table to come back rebuilt and empty.
         */
        @androidx.persistence.Entity
        public static class Topic {
            @Id
            @GeneratedValue
            @androidx.persistence.Column(type = ColumnType.INT)
            public static final String ID = "_id";
            @androidx.persistence.Column(type = ColumnType.STRING)
            public static final String COLOR = "_color";
        }

        /**
         * Track names KeepTable as its update callback, so on upgrade the callback runs in place
         * of a rebuild and the row inserted earlier survives.
         */
        @androidx.persistence.Entity
        @Update(callback = KeepTable.class)
        public static class Track {
            @Id
            @GeneratedValue
            @androidx.persistence.Column(type = ColumnType.INT)
            public static final String ID = "_id";
        }
    }

    /**
     * Records each upgrade call as entity, old version and new version; the list is static so the
     * test can read it without a reference to the callback object.
     */
    public static class KeepTable implements UpdateCallback {
        static final List<String> CALLS = new ArrayList<String>();

        @Override
        public void onUpdate(Entity entity, SQLiteDatabase database, int oldVersion, int newVersion) {
            // The test expects the entity's string form to be its table name, so an upgrade from 1
            // to 2 records "track 1 2".
            CALLS.add(entity + " " + oldVersion + " " + newVersion);
        }
    }

    @Test
    public void upgradeRecreatesTablesOrCallsCallback() throws Exception {
        // Both tables get a row under version 1 first, so a rebuilt table (now empty) can be told
        // apart from a kept one (still one row).
        insertTopic();
        ContentValues track = new ContentValues();
        track.put("_state", 0);
        resolver.insert(Uri.parse("content://demo/track"), track);

        // A helper for the version-2 contract, whose authority is also demo, upgrades the existing
        // version-1 database when getWritableDatabase opens it.
        SQLiteDatabase database = new DatabaseHelper(RuntimeEnvironment.getApplication(),
                new Contract(DemoContractV2.class)).getWritableDatabase();

        try (Cursor topics = database.query("topic", null, null, null, null, null, null)) {
            // Topic had no callback, so its earlier row is gone and the new COLOR column exists.
            assertEquals(0, topics.getCount());
            assertTrue(topics.getColumnIndex(DemoContractV2.Topic.COLOR) >= 0);
        }
        try (Cursor tracks = database.query("track", null, null, null, null, null, null)) {
            // Track's callback left the table alone, so the row inserted before the upgrade is
            // still there.
            assertEquals(1, tracks.getCount());
        }
        // Exactly one callback call, for track alone; rebuilding topic does not reach KeepTable.
        assertEquals("[track 1 2]", KeepTable.CALLS.toString());
    }

    @Test
    public void dumpLogsEveryTableAndRow() {
        insertTopic();
        // Fetches the provider object behind authority demo so its helper can be dumped directly.
        ContractContentProvider provider = (ContractContentProvider) resolver
                .acquireContentProviderClient("demo").getLocalContentProvider();
        // Clearing earlier log entries makes the count of SQL-tagged items below come from this
        // dump alone.
        ShadowLog.clear();
        // Dump writes rows to System.out, so stdout is swapped for a buffer and restored in
        // finally even if dump throws.
        PrintStream out = System.out;
        ByteArrayOutputStream dumped = new ByteArrayOutputStream();
        System.setOut(new PrintStream(dumped, true));
        try {
            provider.getHelper().dump();
        } finally {
            System.setOut(out);
        }

        List<String> tables = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SQL")) {
            tables.add(item.msg);
        }
        // One SQL log entry per table, naming the four tables of the demo contract.
        assertEquals(4, tables.size());
        assertTrue(tables.containsAll(List.of("topic", "question", "answer", "track")));
        // Row contents reach stdout as column=value pairs, here the topic inserted above.
        assertTrue(dumped.toString().contains("_name=java"));
    }

    @Test
    public void cursorsCopyAndCompareValues() {
        ContentValues question = new ContentValues();
        question.put(Question.TEXT, "why?");
        question.put(Question.DATE, 1L);
        // Only text and date are given; the id and state read back below are filled in on insert.
        resolver.insert(Question.URI, question);

        try (Cursor cursor = resolver.query(Question.URI, null, null, null, null)) {
            cursor.moveToFirst();
            // Copies every column of the current row, the id included.
            ContentValues all = Cursors.toContentValues(cursor);
            ContentValues withoutId = Cursors.toContentValuesExcepting(cursor, Question.ID);

            assertEquals("why?", all.getAsString(Question.TEXT));
            // STATE was never put, so this 1 is a default supplied at insert.
            assertEquals("1", all.getAsString(Question.STATE));
            assertTrue(all.containsKey(Question.ID));
            assertFalse(withoutId.containsKey(Question.ID));
            // The excepting copy drops exactly the named column and nothing else.
            assertEquals(all.size() - 1, withoutId.size());

            // The comparison skips ID, which only one side holds, so the two match; the next line
            // shows equalsExcepting leaves ID in place in the first map.
            assertTrue(Cursors.equalsExcepting(all, withoutId, Question.ID));
            assertTrue(all.containsKey(Question.ID));
            withoutId.put(Question.TEXT, "how?");
            // Changing a compared value makes the two differ.
            assertFalse(Cursors.equalsExcepting(all, withoutId, Question.ID));
        }
    }

    /**
     * Letter links to Person twice, so deleting one person must clear both SENDER and RECEIVER,
     * not just the first link found.
     */
    @androidx.persistence.Contract(authority = "letters")
    public static class TwoLinksContract {
        @androidx.persistence.Entity
        public static class Person {
            @Id
            @GeneratedValue
            @androidx.persistence.Column(type = ColumnType.INT)
            public static final String ID = "_id";
            @androidx.persistence.Column(type = ColumnType.STRING)
            public static final String NAME = "_name";
        }

        @androidx.persistence.Entity
        public static class Letter {
            @Id
            @GeneratedValue
            @androidx.persistence.Column(type = ColumnType.INT)
            public static final String ID = "_id";
            @ManyToOne(targetEntity = Person.class)
            public static final String SENDER = "sender";
            @ManyToOne(targetEntity = Person.class)
            public static final String RECEIVER = "receiver";
        }
    }

    /**
     * Binds the letters contract to a provider class; Robolectric builds it through this
     * no-argument constructor.
     */
    public static class TwoLinksProvider extends ContractContentProvider {
        public TwoLinksProvider() {
            super(TwoLinksContract.class);
        }
    }

    @Test
    public void deletingParentClearsEveryLinkToIt() {
        // Registers the provider under authority letters for this test.
        Robolectric.setupContentProvider(TwoLinksProvider.class, "letters");
        Uri people = Uri.parse("content://letters/person");
        Uri letters = Uri.parse("content://letters/letter");
        ContentValues name = new ContentValues();
        name.put("_name", "ann");
        Uri person = resolver.insert(people, name);
        ContentValues letter = new ContentValues();
        // Both links point at the same person, whose id is the last segment of the URI insert
        // returned.
        letter.put("sender", person.getLastPathSegment());
        letter.put("receiver", person.getLastPathSegment());
        resolver.insert(letters, letter);

        // Deleting the person by row URI is expected to set both foreign keys to NULL while the
        // letter row itself stays.
        resolver.delete(person, null, null);

        try (Cursor cursor = resolver.query(letters, null, null, null, null)) {
            cursor.moveToFirst();
            assertTrue(cursor.isNull(cursor.getColumnIndex("sender")));
            assertTrue(cursor.isNull(cursor.getColumnIndex("receiver")));
        }
    }

    /**
     * Carries no Contract annotation at all, which the Contract constructor rejects.
     */
    public static class NoContract {
    }

    /**
     * Its entity is an inner class that is not static.
     */
    @androidx.persistence.Contract(authority = "rules")
    public static class NonStaticEntity {
        @androidx.persistence.Entity
        public class Inner {
        }
    }

    @androidx.persistence.Contract(authority = "rules")
    public static class TwoIds {
        @androidx.persistence.Entity
        public static class Row {
            @Id
            @androidx.persistence.Column(type = ColumnType.INT)
            public static final String ID = "_id";
            /**
             * A second Id field in the same entity; both are named _id, so the rejection cannot
             * come from the Id name rule.
             */
            @Id
            @androidx.persistence.Column(type = ColumnType.INT)
            public static final String OTHER_ID = "_id";
        }
    }

    /**
     * A single Id column whose name is key rather than _id.
     */
    @androidx.persistence.Contract(authority = "rules")
    public static class IdNotNamedId {
        @androidx.persistence.Entity
        public static class Row {
            @Id
            @androidx.persistence.Column(type = ColumnType.INT)
            public static final String ID = "key";
        }
    }

    @androidx.persistence.Contract(authority = "rules")
    public static class AutoincrementOffId {
        @androidx.persistence.Entity
        public static class Row {
            @Id
            @androidx.persistence.Column(type = ColumnType.INT)
            public static final String ID = "_id";
            /**
             * GeneratedValue sits on a column that is not the Id.
             */
            @GeneratedValue
            @androidx.persistence.Column(type = ColumnType.INT)
            public static final String COUNT = "_count";
        }
    }

    public static class MismatchedMarker {
        /**
         * Two columns against a single value, so the counts disagree.
         */
        @Marker(columns = { "_state", "_price" }, values = { "3" })
        public static final String ACTION = "close";
    }

    @Test
    public void contractRulesAreEnforced() {
        // A missing annotation, a non-static entity and a duplicate Id throw PersistenceException,
        // while a misnamed Id and a misplaced GeneratedValue throw IllegalArgumentException.
        assertThrows(PersistenceException.class, () -> new Contract(NoContract.class));
        assertThrows(PersistenceException.class, () -> new Contract(NonStaticEntity.class));
        assertThrows(PersistenceException.class, () -> new Contract(TwoIds.class));
        assertThrows(IllegalArgumentException.class, () -> new Contract(IdNotNamedId.class));
        assertThrows(IllegalArgumentException.class, () -> new Contract(AutoincrementOffId.class));
        // Setup gets null as its first argument and the reflected field, so only the annotation's
        // own mismatch is under test.
        assertThrows(PersistenceException.class,
                () -> new MarkerProcessor().setup(null, MismatchedMarker.class.getField("ACTION")));
        // A path that matches no entity under authority demo is rejected at query time.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.query(Uri.parse("content://demo/nothing"), null, null, null, null));
    }
}
