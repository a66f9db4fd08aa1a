/*
 * Exercises LessonActivity. Its three tabs stay in step with the view pager both ways, and each
 * tab sets the info button's visibility and the screen orientation. The chosen tab survives
 * recreation, landscape hides the bars, Back finishes, and the cue tab fills with the decoded
 * images in order. Background AsyncTask work is held in a paused executor, so each test decides
 * when it runs.
 */
package com.example.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valradex.skischool.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest {

	/**
	 * Submitted tasks wait until runAll, so cue images load only where a test calls
	 * runBackgroundWork.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void holdBackgroundWork() {
		// Runs before each test, so every AsyncTask the activity starts goes to the paused
		// executor instead of running by itself.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	private void runBackgroundWork() {
		background.runAll();
		// Idling the main looper after the background work delivers the onProgressUpdate calls
		// that publishProgress posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabsFollowThePagerAndInfoLeadsToInstructor() {
		LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class).setup().get();
		TabHost tabs = (TabHost) lesson.findViewById(android.R.id.tabhost);
		ViewPager pager = (ViewPager) lesson.findViewById(R.id.lessonViewPager);
		View info = lesson.findViewById(R.id.info_lesson_button);
		assertEquals(3, tabs.getTabWidget().getTabCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(lesson.getString(R.string.intro_text), ((TextView) lesson.findViewById(R.id.intro_text)).getText().toString());

		// Tab 2 hides the info button and lets the sensor choose the orientation; tab 0 shows the
		// button again and locks portrait.
		tabs.setCurrentTab(2);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.INVISIBLE, info.getVisibility());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, lesson.getRequestedOrientation());

		pager.setCurrentItem(0);
		assertEquals(0, tabs.getCurrentTab());
		assertEquals(View.VISIBLE, info.getVisibility());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, lesson.getRequestedOrientation());

		info.performClick();
		Intent toInfo = shadowOf(lesson).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), toInfo.getComponent().getClassName());
		InfoActivity infoScreen = Robolectric.buildActivity(InfoActivity.class, toInfo).setup().get();
		infoScreen.findViewById(R.id.instructor_button).performClick();
		assertEquals(YourInstructorActivity.class.getName(), shadowOf(infoScreen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tabSurvivesRecreationLandscapeHidesBarsAndBackFinishes() {
		ActivityController<LessonActivity> controller = Robolectric.buildActivity(LessonActivity.class).setup();
		((TabHost) controller.get().findViewById(android.R.id.tabhost)).setCurrentTab(2);
		// recreate destroys the activity and rebuilds it from saved state, so the checks below
		// read the new instance's views.
		LessonActivity lesson = controller.recreate().get();
		assertEquals(2, ((TabHost) lesson.findViewById(android.R.id.tabhost)).getCurrentTab());
		assertEquals(2, ((ViewPager) lesson.findViewById(R.id.lessonViewPager)).getCurrentItem());
		assertEquals(View.INVISIBLE, lesson.findViewById(R.id.info_lesson_button).getVisibility());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, lesson.getRequestedOrientation());

		RuntimeEnvironment.setQualifiers("land");
		controller.configurationChange();
		assertEquals(View.GONE, ((TabHost) lesson.findViewById(android.R.id.tabhost)).getTabWidget().getVisibility());
		assertEquals(View.GONE, lesson.findViewById(R.id.action_bar_lesson).getVisibility());
		RuntimeEnvironment.setQualifiers("port");
		controller.configurationChange();
		assertEquals(View.VISIBLE, lesson.findViewById(R.id.action_bar_lesson).getVisibility());

		assertTrue(lesson.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(lesson.isFinishing());
	}

	@Test
	public void cueTabShowsTheEightCardsInOrderAfterBeingLeftMidway() {
		LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class).setup().get();
		TabHost tabs = (TabHost) lesson.findViewById(android.R.id.tabhost);
		// Opening the cue tab starts its image task. The tab is left for tab 0 before the held
		// work runs, then opened again, and the result must still be each image once, in
		// imagesResId order.
		tabs.setCurrentTab(2);
		tabs.setCurrentTab(0);
		runBackgroundWork();
		tabs.setCurrentTab(2);
		runBackgroundWork();

		ViewGroup cards = (ViewGroup) lesson.findViewById(R.id.cueContainer);
		assertEquals(LessonActivity.imagesResId.length, cards.getChildCount());
		for (int i = 0; i < cards.getChildCount(); i++) {
			BitmapDrawable card = (BitmapDrawable) ((ImageView) cards.getChildAt(i)).getDrawable();
			// getCreatedFromResId tells which drawable each bitmap was decoded from, which proves
			// the order.
			assertEquals((int) LessonActivity.imagesResId[i], shadowOf(card.getBitmap()).getCreatedFromResId());
		}

		Bitmap sampled = LessonActivity.decodeSampledBitmapFromResource(lesson.getResources(), R.drawable.cue_l1_1, 120, 80);
		assertEquals(120, sampled.getWidth());
	}
}
