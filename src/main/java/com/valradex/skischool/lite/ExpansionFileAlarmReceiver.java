/*
 * Ignores the broadcast's contents and starts the downloader service again, so each alarm gives
 * the service another start.
 */
package com.valradex.skischool.lite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The downloader's alarm lands here and starts the download service again.
 */
public class ExpansionFileAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, ExpansionFileDownloaderService.class));
	}
}
