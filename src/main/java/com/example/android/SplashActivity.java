/*
 * The launch screen starts the expansion-file download service when the main expansion file is
 * absent. It then opens the lesson screen at once and finishes, so Back does not come back here.
 */
package com.example.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valradex.skischool.lite.ExpansionFileDownloaderService;
import com.valradex.skischool.lite.R;
import com.example.android.utils.VersionConfig;

import java.io.File;

public class SplashActivity extends Activity {

	/**
	 * The version of the main expansion file, as in the manifest's versionCode.
	 */
	public static final int VERSION_CODE = 18;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// The films live in the main expansion file; fetch it when it is not there yet.
		if (!new File(VersionConfig.strMainPath).exists())
			startService(new Intent(this, ExpansionFileDownloaderService.class));

		// The lesson opens whether or not a download was requested; the service runs apart from
		// this screen.
		startActivity(new Intent(this, LessonActivity.class));
		finish();
	}
}
