/*
 * Declares, through annotated static constants, a small question-and-answer data model under the
 * authority "demo": topics, questions, answers and tracks. Each String constant names a column or
 * a relation, and its annotations give the column type, nullability, defaults and key generation.
 * Uri constants name content URIs, and some of them are tied to a processor or a subdirectory
 * filter. A question refers to a topic and a track and has many answers. Track takes its file
 * columns from Attachment.
 */
package org.solrirel.diego.demo;

import android.net.Uri;

import androidx.persistence.CascadeType;
import androidx.persistence.Column;
import androidx.persistence.ColumnType;
import androidx.persistence.Contract;
import androidx.persistence.Entity;
import androidx.persistence.GeneratedValue;
import androidx.persistence.Id;
import androidx.persistence.ManyToOne;
import androidx.persistence.OneToMany;
import androidx.persistence.OneToOne;
import androidx.persistence.access.Access;
import androidx.persistence.access.Incrementer;
import androidx.persistence.access.Marker;
import androidx.persistence.access.Subdirectory;

import org.solrirel.diego.DefaultValue;

@Contract(authority = "demo")
public class DemoContract {

	@Entity
	public static class Topic {

		@Id
		@GeneratedValue
		@Column(type = ColumnType.INT)
		public static final String ID = "_id";
		@Column(type = ColumnType.STRING, nullable = false)
		public static final String NAME = "_name";
		public static final android.net.Uri URI = android.net.Uri.parse("content://demo/topic");
	}

	/**
	 * State codes stored in Question.STATE; PendingQuestionProcessor filters on PENDING, and the
	 * declared default is NEW.
	 */
	public interface QuestionState {
		int PENDING = 0;
		int NEW = 1;
		int ACTIVE = 2;
		int CLOSED = 3;
	}
	
	@Entity
	public static class Question {

		@Id
		@GeneratedValue
		@Column(type = ColumnType.INT)
		public static final String ID = "_id";
		@Column(type = ColumnType.STRING)
		public static final String TEXT = "_text";
		@Column(type = ColumnType.LONG, nullable = false)
		public static final String DATE = "_date";
		/**
		 * The default is written as "" + NEW, so the annotation gets the constant string "1".
		 */
		@Column(type = ColumnType.SHORT, nullable = false)
		@DefaultValue("" + QuestionState.NEW)
		public static final String STATE = "_state";
		@Column(type = ColumnType.INT)
		public static final String PRICE = "_price";
		/**
		 * Optional, so a question may have no topic; PendingQuestionProcessor still fills in topic
		 * 1.
		 */
		@ManyToOne(optional = true, targetEntity = Topic.class)
		public static final String TOPIC = "topic";
		@OneToMany(targetEntity = Answer.class)
		public static final String ANSWERS = "answers";
		@OneToOne(targetEntity = Track.class)
		public static final String TRACK = "track";
		/**
		 * Names an action that an Incrementer applies to the PRICE column.
		 */
		@Incrementer(column = PRICE)
		public static final String ACTION_RAISE_PRICE = "raise-price";
		/**
		 * columns and values pair by position, so this sets _state to the string "3", CLOSED.
		 */
		@Marker(columns = { STATE }, values = { "" + QuestionState.CLOSED })
		public static final String ACTION_MARK_AS_CLOSED = "mark-as-closed";

		public static final android.net.Uri URI = Uri.parse("content://demo/question");
		/**
		 * Its where text, _state = 2, is the filter SubdirectoryProcessor sends to the question
		 * URI.
		 */
		@Subdirectory(where = STATE + " = " + QuestionState.ACTIVE)
		public static final android.net.Uri URI_ACTIVE = Uri.parse("content://demo/question/active");
		/**
		 * Served by PendingQuestionProcessor, which creates a pending question when none exists.
		 */
		@Access(processor = PendingQuestionProcessor.class)
		public static final android.net.Uri URI_PENDING = Uri.parse("content://demo/question/pending");
	}
	
	@Entity
	public static class Answer {

		@Id
		@GeneratedValue
		@Column(type = ColumnType.INT)
		public static final String ID = "_id";
		@Column(type = ColumnType.STRING)
		public static final String TEXT = "_text";
		/**
		 * Required, but has a NEVER default, so callers need not supply it.
		 */
		@Column(type = ColumnType.LONG, nullable = false)
		@DefaultValue(DefaultValue.NEVER)
		public static final String DATE = "_date";
		/**
		 * Answers are parts of Questions.
		 */
		@ManyToOne(targetEntity = Question.class, cascade = CascadeType.REMOVE)
		public static final String QUESTION = "question";
	}
	
	/**
	 * Extends Attachment, which holds the file columns and state codes but is not marked as an
	 * entity.
	 */
	@Entity
	public static class Track extends Attachment {

		@Id
		@GeneratedValue
		@Column(type = ColumnType.INT)
		public static final String ID = "_id";

		public static final android.net.Uri URI = Uri.parse("content://demo/track");
	}

	/**
	 * Not annotated as an entity; it only carries column constants and state codes for subclasses
	 * such as Track.
	 */
	public static class Attachment {

		public interface AttachmentState {
			int PENDING = 0;
			int DELETED = 1;
			int CREATED = 2;
			int SYNCHED = 3;
			int MODIFIED = 4;
		}

		/**
		 * Link to file on local hard drive.
		 */
		@Column(type = ColumnType.STRING)
		public static final String LOCAL_PATH = "_local_path";
		/**
		 * Link to file on remote server.
		 */
		@Column(type = ColumnType.STRING)
		public static final String REMOTE_PATH = "_remote_path";
		/**
		 * Unlike PROGRESS and LAST_ACCESS_DATE, it has no default, so inserts must supply a state.
		 */
		@Column(type = ColumnType.SHORT, nullable = false)
		public static final String STATE = "_state";
		@Column(type = ColumnType.SHORT, nullable = false)
		@DefaultValue(DefaultValue.ZERO)
		public static final String PROGRESS = "_progress";
		@Column(type = ColumnType.LONG, nullable = false)
		@DefaultValue(DefaultValue.NEVER)
		public static final String LAST_ACCESS_DATE = "_last_access_date";
	}
}
