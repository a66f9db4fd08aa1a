/*
 * An immutable value holding a note's title, body and date; the constructor sets the fields once
 * and the getters only read them.
 */
package com.example.android.model;

/**
 * One row of the notes table, as DBOpenHelper.getNotes reads it back.
 */
public class Note {

	private final String title;
	private final String body;
	private final long date;

	public Note(String title, String body, long date) {
		this.title = title;
		this.body = body;
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}

	/** Epoch milliseconds. */
	public long getDate() {
		return date;
	}
}
