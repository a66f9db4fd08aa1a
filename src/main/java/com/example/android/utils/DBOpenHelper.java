/*
 * Manages one SQLite database whose single table has the same name as the database and holds type,
 * date, title, body and path columns. Creating or upgrading the database renames any existing
 * table to an old_ copy and makes a fresh empty one. resynch records whether an old table was
 * found. getNotes reads the title, body and date of every type-0 row into Note objects.
 * addCertificate inserts a type-0 row holding only body and date. Both open their own helper and
 * close it before returning.
 */
package com.example.android.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.android.model.Note;

import java.util.ArrayList;
import java.util.List;

public class DBOpenHelper extends SQLiteOpenHelper {
	private static final String TAG = "DBOpenHelper";

	

	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "SkiSchool_Advanced";

	/**
	 * True only after a reset that found and renamed an existing table; read through getResynch.
	 */
	private boolean resynch = false;

	public DBOpenHelper(Context context) {

		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	/**
	 * This is called when the system makes a db through the Constructor
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		resynch = _resetDatabaseTables(db);
	}

	public boolean getResynch() {
		return resynch;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Log.d(TAG, "dropping old tables to upgrade from " + oldVersion + " to " + newVersion);

		// Upgrading reuses onCreate, so existing rows end up in the old_ table rather than in the
		// new one.
		onCreate(db);
	}

	public boolean _resetDatabaseTables(SQLiteDatabase db) {

		resynch = false;

		try {

			db.beginTransaction();

			// drop any leftover backup of the table
			db.execSQL("drop table if exists old_" + DATABASE_NAME);

			try {

				// next statement will throw exception on fresh install when there is no old table
				db.execSQL("alter table " + DATABASE_NAME + " rename to old_" + DATABASE_NAME);
				resynch = true;

			} catch (SQLiteException sqle) {
				// there is no preexisting table, set resynch false
				resynch = false;
			}

			db.execSQL("create table " + DATABASE_NAME + " (id integer primary key autoincrement, type integer, date integer, title text , body text, path text) ");

			db.setTransactionSuccessful();

		} catch (SQLiteException sqle) {

			Log.e(TAG, sqle.getClass().getName() + ": " + sqle.getMessage());

		} finally {

			// Without setTransactionSuccessful the transaction rolls back, so if creating the
			// table fails, the drop and rename are undone and the previous table stays.
			if (db.isOpen() && db.inTransaction()) {
				db.endTransaction();
			}
			
		}

		return resynch;
	}





	public static List<Note> getNotes(Context ctx) {
		List<Note> _listNotes = new ArrayList<Note>();
		Cursor c = null;
		DBOpenHelper _dbCursorOpener = new DBOpenHelper(ctx);
		SQLiteDatabase _cursorDb = _dbCursorOpener.getReadableDatabase();
		try {
			// No ordering is requested, so notes come back in whatever order the query yields. On
			// a query error the catch returns the notes gathered so far, which may be none.
			c = _cursorDb.query(DATABASE_NAME,
					new String[] { "title",
					"body",
					"date" }, 
					"type = 0" , null, null, null, null, null);
			while (c.moveToNext()) {
				Note _note = new Note(c.getString(0),
						c.getString(1), c.getLong(2));
				_listNotes.add(_note);
			}
			return _listNotes;

		} catch (SQLiteException sqle) {

			Log.e(TAG, "Exception getting contact: " + sqle.getMessage());
			return _listNotes;

		} finally {

			if (null != c)

			{

				c.close();

			}

			if (null != _cursorDb)

			{

				_cursorDb.close();

			}

			_dbCursorOpener.close();

		}
	}

				public void addCertificate(Context ctx, String certificate) {
					ContentValues cv = new ContentValues();
					// Type 0 makes the row visible to getNotes, which reads its title back as null
					// since none is stored.
					cv.put("type", 0);
					cv.put("body", certificate);
					cv.put("date", System.currentTimeMillis());
					DBOpenHelper _dbCursorOpener = new DBOpenHelper(ctx);
					SQLiteDatabase _cursorDb = _dbCursorOpener.getReadableDatabase();
					
					_cursorDb.insert(DATABASE_NAME, null, cv);
					_cursorDb.close();
					_dbCursorOpener.close();
				}
			}
