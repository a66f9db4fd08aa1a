/*
 * Covers the app's start. The manifest's launcher intent names SplashActivity, which requests the
 * downloader only when the main expansion file is missing and always moves on to the lesson.
 * Covers the alarm path too, where the service, refused a licence, logs UNLICENSED and stops
 * itself.
 */
package com.example.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.example.android.utils.VersionConfig;
import com.valradex.skischool.lite.ExpansionFileAlarmReceiver;
import com.valradex.skischool.lite.ExpansionFileDownloaderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndDownloadTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Resolves the launch intent as a device launcher would, fails unless it names SplashActivity,
	 * and then runs that activity through setup.
	 */
	private Activity launch() throws Exception {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
	}

	@Test
	public void launcherFetchesMissingExpansionFileThenOpensLesson() throws Exception {
		File main = new File(VersionConfig.strMainPath);
		// Deleting first makes the missing-file case hold whatever an earlier run left on disk.
		main.delete();
		Activity splash = launch();
		assertEquals(ExpansionFileDownloaderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(LessonActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		main.getParentFile().mkdirs();
		// An empty file is enough, because SplashActivity checks only that the path exists.
		main.createNewFile();
		splash = launch();
		// Null means no new service start was queued; the first run's request was already taken
		// off the queue above.
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(LessonActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void alarmRestartsDownloadServiceWhichStopsUnlicensed() {
		new ExpansionFileAlarmReceiver().onReceive(app, new Intent());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(ExpansionFileDownloaderService.class.getName(), started.getComponent().getClassName());

		// startCommand(0, 1) calls onStartCommand with flags 0 and startId 1; isStoppedBySelf
		// shows that the service called stopSelf.
		ExpansionFileDownloaderService service = Robolectric.buildService(ExpansionFileDownloaderService.class, started).create().startCommand(0, 1).get();
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(ShadowLog.getLogsForTag("DownloaderService").get(0).msg.contains("UNLICENSED"));
	}
}
