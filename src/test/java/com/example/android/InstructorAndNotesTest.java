/*
 * Checks the instructor screen's title and the browser intent its button sends. It also checks
 * DBOpenHelper's certificate store, which returns certificates as notes in insertion order. On
 * upgrade the store moves old rows to a backup table and raises a resync flag.
 */
package com.example.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.TextView;

import com.example.android.model.Note;
import com.example.android.utils.DBOpenHelper;
import com.valradex.skischool.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstructorAndNotesTest {

	@Test
	public void instructorScreenTitlesItselfAndOpensInstructorPage() {
		YourInstructorActivity screen = Robolectric.buildActivity(YourInstructorActivity.class).setup().get();
		assertEquals("Your Instructor", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
		screen.findViewById(R.id.insight_ski_button).performClick();
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(Uri.parse("http://www.instructor-site.example"), page.getData());
	}

	@Test
	public void certificatesComeBackAsNotesAndUpgradeKeepsOldRows() {
		Application app = RuntimeEnvironment.getApplication();
		DBOpenHelper helper = new DBOpenHelper(app);
		long before = System.currentTimeMillis();
		// Each certificate's text becomes a note's body, and its date is stamped at insertion,
		// which the window from before to now checks.
		helper.addCertificate(app, "Level 1");
		helper.addCertificate(app, "Level 2");
		// Inserting alone leaves the resync flag false.
		assertFalse(helper.getResynch());

		List<Note> notes = DBOpenHelper.getNotes(app);
		assertEquals(2, notes.size());
		assertEquals("Level 1", notes.get(0).getBody());
		assertEquals("Level 2", notes.get(1).getBody());
		assertTrue(notes.get(1).getDate() >= before && notes.get(1).getDate() <= System.currentTimeMillis());

		SQLiteDatabase db = helper.getWritableDatabase();
		// onUpgrade from version 1 to 2 is called by hand. The two rows must end up in
		// old_SkiSchool_Advanced, the live table must start empty, and the resync flag must turn
		// true.
		helper.onUpgrade(db, 1, 2);
		assertTrue(helper.getResynch());
		assertEquals(2, DatabaseUtils.queryNumEntries(db, "old_SkiSchool_Advanced"));
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "SkiSchool_Advanced"));
		db.close();
	}
}
