/*
 * Checks that the demo provider answers through the application's ContentResolver with no setup of
 * its own: a topic and a question linked to it are inserted, read back by row URI and table URI,
 * and the topic table reports its directory MIME type.
 */
package org.solrirel.diego.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.solrirel.diego.demo.DemoContract.Question;
import org.solrirel.diego.demo.DemoContract.Topic;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void manifestProviderStoresAndReadsRows() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        ContentValues topic = new ContentValues();
        topic.put(Topic.NAME, "java");
        Uri topicUri = resolver.insert(Topic.URI, topic);
        long topicId = ContentUris.parseId(topicUri);

        ContentValues question = new ContentValues();
        question.put(Question.TEXT, "why?");
        question.put(Question.DATE, 1L);
        // The question's TOPIC column stores the topic's id, the link read back below.
        question.put(Question.TOPIC, topicId);
        Uri questionUri = resolver.insert(Question.URI, question);

        // The row URI returned by insert selects exactly the new question.
        try (Cursor cursor = resolver.query(questionUri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("why?", cursor.getString(cursor.getColumnIndexOrThrow(Question.TEXT)));
            assertEquals(topicId, cursor.getLong(cursor.getColumnIndexOrThrow(Question.TOPIC)));
        }
        try (Cursor cursor = resolver.query(Topic.URI, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("java", cursor.getString(cursor.getColumnIndexOrThrow(Topic.NAME)));
        }
        // The table URI reports the directory type followed by the table name.
        assertEquals("vnd.android.cursor.dir/topic", resolver.getType(Topic.URI));
    }
}
