/*
 * Follows a film from the lesson button, which sends a video id, to VideoActivity. That activity
 * finds the film in a main expansion file and plays it in the custom VideoView. It finishes with a
 * result when playback ends or the film is absent, and a plain path goes to the platform player
 * instead.
 */
package com.example.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.android.utils.VersionConfig;
import com.valradex.skischool.lite.R;
import com.valradex.skischool.view.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FilmsAndVideoTest {

	@Test
	public void filmButtonOpensPlayerWithItsId() {
		LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class).setup().get();
		lesson.findViewById(R.id.btn_turn_shape).performClick();
		Intent play = shadowOf(lesson).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("video2", play.getStringExtra("VIDEO_ID"));
	}

	@Test
	public void playsFilmFromLowerExpansionVersionAndReportsCompletion() throws Exception {
		// Removes the current version's file (VideoActivity.OBB), so only the version-17 file
		// below exists and the player must fall back to it.
		new File(VersionConfig.strMainPathPrefix + VideoActivity.OBB + VersionConfig.strMainPathSuffix).delete();
		File main17 = new File(VersionConfig.strMainPathPrefix + 17 + VersionConfig.strMainPathSuffix);
		main17.getParentFile().mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(main17))) {
			zip.putNextEntry(new ZipEntry("video2.mp4"));
			zip.write(new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		}
		// The entry's bytes do not decide playback; this provider gives every source a 1000 ms
		// duration with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("VIDEO_ID", "video2");
		Activity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		// Idling lets the mount result posted to the main looper arrive and the player start.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((VideoView) player.findViewById(R.id.videoViewCustom)).isPlaying());

		// Two seconds of looper time pass the 1000 ms duration, so the completion listener runs
		// and the activity finishes with RESULT_OK and video2 under V_COMPLETE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(player.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
		assertEquals("video2", shadowOf(player).getResultIntent().getStringExtra("V_COMPLETE"));
	}

	@Test
	public void filmMissingFromTheExpansionClosesThePlayer() throws Exception {
		// The current version's file holds only video1.mp4, so asking for video2 must end in
		// RESULT_CANCELED.
		File main18 = new File(VersionConfig.strMainPathPrefix + VideoActivity.OBB + VersionConfig.strMainPathSuffix);
		main18.getParentFile().mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(main18))) {
			zip.putNextEntry(new ZipEntry("video1.mp4"));
		}

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("VIDEO_ID", "video2");
		Activity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(player).getResultCode());
	}

	@Test
	public void playsPlainPath() {
		// A VIDEO_PATH extra skips the expansion file; the shadow records the path handed to the
		// platform VideoView and that start was called.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("VIDEO_PATH", "/sdcard/film.mp4");
		Activity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		ShadowVideoView video = shadowOf((android.widget.VideoView) player.findViewById(R.id.videoViewCustom));
		assertEquals("/sdcard/film.mp4", video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
