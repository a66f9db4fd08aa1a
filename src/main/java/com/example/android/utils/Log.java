/*
 * Passes debug messages to android.util.Log.d in debug builds only; release builds drop them.
 */
package com.example.android.utils;

import com.valradex.skischool.lite.BuildConfig;

/**
 * Debug logging that is written only while BuildConfig.DEBUG is true.
 */
public class Log {

	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG)
			android.util.Log.d(tag, msg);
	}
}
