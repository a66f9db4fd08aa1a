/*
 * STAND-IN for DownloaderService of Google's expansion-file downloader library, which no registry
 * here serves. The real service fetches the expansion file only after Google Play's licence
 * server allows it; the licence server's stand-in below always refuses, so this service reports
 * the download failed as unlicensed and stops itself. It downloads nothing.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public abstract class DownloaderService extends Service {

	/** The publisher key that the licence server checks. */
	public abstract String getPublicKey();

	/** The salt of the licence answer's cache. */
	public abstract byte[] getSALT();

	/** The receiver that the downloader's alarm restarts this service through. */
	public abstract String getAlarmReceiverClassName();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!LicenceServer.allows(getPackageName(), getPublicKey(), getSALT())) {
			Log.w("DownloaderService", "download failed: STATE_FAILED_UNLICENSED");
			stopSelf(startId);
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding gives no binder here, whereas the library's service hands back a messenger
		// binder that download clients talk to.
		return null;
	}

	/** Stand-in for Google Play's licence server: it refuses every request. */
	static final class LicenceServer {
		static boolean allows(String packageName, String publicKey, byte[] salt) {
			return false;
		}
	}
}
