/*
 * Plays a lesson video full screen, either from a mounted OBB expansion file or from a plain path.
 * With a "VIDEO_ID" extra, the OBB is mounted and the listener retries or steps down the OBB
 * number until a mount succeeds. loadVideo then plays <id>.mp4 from the mounted folder through a
 * file descriptor and returns RESULT_OK with "V_COMPLETE" when playback ends. Without that extra,
 * "VIDEO_PATH" is played directly and no result is set. The open stream is closed in onPause.
 */
package com.example.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.storage.OnObbStateChangeListener;
import android.os.storage.StorageManager;
import android.view.WindowManager;
import android.widget.MediaController;

import com.valradex.skischool.lite.R;
import com.valradex.skischool.view.VideoView;
import com.example.android.utils.Log;
import com.example.android.utils.VersionConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VideoActivity extends Activity {

	private VideoView mVideoView;
	private FileInputStream fis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		videoFileName = getIntent().getStringExtra("VIDEO_ID");

		mVideoView = (VideoView) findViewById(R.id.videoViewCustom);

		fis = null;
		if (videoFileName != null) {
			smanager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);

			// Mounting is asynchronous, so playback starts only from obbmountListener. OBB equals
			// the starting OBBnumber, which the MOUNTED branch uses to look up the path.
			smanager.mountObb(VersionConfig.strMainPathPrefix + OBB + VersionConfig.strMainPathSuffix, "YOUR_OBB_KEY", obbmountListener);
		} else {
			Bundle b = getIntent().getExtras();
			String fullPathToVideo = b.getString("VIDEO_PATH");
			mVideoView.setVideoPath(fullPathToVideo);
			mVideoView.setMediaController(new MediaController(this));
			mVideoView.start();
		}

	}

	public void loadVideo() {

		File inFile = new File(mountedPath, videoFileName + ".mp4");
		try {
			// The stream stays open in fis because the player reads through its descriptor.
			fis = new FileInputStream(inFile);
			mVideoView.setVideoFD(fis.getFD());
			mVideoView.setMediaController(new MediaController(this));
			mVideoView.start();

			mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					setResult(RESULT_OK, new Intent().putExtra("V_COMPLETE", videoFileName));
					finish();
				}
			});

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			finish();
		} catch (IOException e) {
			e.printStackTrace();
			finish();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (fis != null) {
			try {
				fis.close();
				fis = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public static final int OBB = 18;
	private int retries = 0;
	private String mountedPath = null;
	private String videoFileName = null;
	private StorageManager smanager;
	private int OBBnumber = OBB;

	private OnObbStateChangeListener obbmountListener = new OnObbStateChangeListener() {
		@Override
		public void onObbStateChange(String path, int state) {
			Log.d("OBB", String.format("onObbStateChange:Path [%s] State=%d", path, state));

			if (state == OnObbStateChangeListener.ERROR_COULD_NOT_MOUNT) {
				Log.d("OBB", "ERROR");
				// The same OBB number is retried. retries is shared by every number and never
				// reset, so there are at most 20 such retries per activity.
				if (retries < 20) {
					retries++;
					smanager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
					Log.d("OBB", "MOUNTING " + VersionConfig.strMainPathPrefix + OBBnumber + VersionConfig.strMainPathSuffix);
					smanager.mountObb(VersionConfig.strMainPathPrefix + OBBnumber + VersionConfig.strMainPathSuffix, "YOUR_OBB_KEY", obbmountListener);
				}
			}
			if (state == OnObbStateChangeListener.ERROR_INTERNAL) {
				Log.d("OBB", "ERROR_NOT_FOUND");

				// try the next lower OBB version
				--OBBnumber;
				if (OBBnumber > 0) {
					smanager.mountObb(VersionConfig.strMainPathPrefix + OBBnumber + VersionConfig.strMainPathSuffix, "YOUR_OBB_KEY", obbmountListener);
				}
			}

			// Both states mean the file is available, so the path is resolved with the current
			// OBBnumber, the one that last mounted.
			if (state == OnObbStateChangeListener.MOUNTED || state == OnObbStateChangeListener.ERROR_ALREADY_MOUNTED) {

				Log.d("OBB", "MOUNTED");
				mountedPath = smanager.getMountedObbPath(VersionConfig.strMainPathPrefix + OBBnumber + VersionConfig.strMainPathSuffix);

				loadVideo();

			}

		}
	};
}
