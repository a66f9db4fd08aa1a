package com.example.android.utils;

import android.os.Environment;

import com.example.android.SplashActivity;

import java.io.File;

public class VersionConfig {
	/**
	 * This is fixed once when the class loads. strMainPathPrefix + a version code +
	 * strMainPathSuffix builds the same path for any other version.
	 */
	public static final String strMainPath=Environment.getExternalStorageDirectory() + File.separator + "Android/obb/com.valradex.skischool.lite/main." + SplashActivity.VERSION_CODE + ".com.valradex.skischool.lite.obb";
	public static final String strMainPathPrefix=Environment.getExternalStorageDirectory() + File.separator + "Android/obb/com.valradex.skischool.lite/main." ;
	public static final String strMainPathSuffix= ".com.valradex.skischool.lite.obb";
	public static final String LEVEL="Lite";
	public static int numMounted=0;
}
