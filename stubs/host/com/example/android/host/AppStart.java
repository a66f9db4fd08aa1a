/*
 * THE HOST'S PART of starting the app, as a launcher does on a device, under Robolectric: it
 * resolves the manifest's MAIN/LAUNCHER activity, starts it, runs the main looper until it
 * settles, then starts in turn each activity that the one on top asked for, and prints each
 * activity's name with the texts it shows. Run: mvn -q test -Dtest=AppStart
 */
package com.example.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (next != null) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			Activity top = Robolectric.buildActivity(type, next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			List<String> texts = new ArrayList<>();
			collectTexts(top.getWindow().getDecorView(), texts);
			System.out.println(type.getName() + " shows " + texts);
			// Only the activity that the top one started is followed. Unlike on a device, a
			// finishing activity does not bring back the one below it, and the loop ends when the
			// top starts none.
			next = shadowOf(top).getNextStartedActivity();
		}
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
	}
}
