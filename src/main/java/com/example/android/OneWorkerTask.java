/*
 * Runs as an AsyncTask: doInBackground decodes each cue image, passing the screen's width and
 * height, and publishes each bitmap as soon as it is ready. onProgressUpdate then runs on the main
 * thread, wraps the bitmap in an ImageView and appends it to the container. That container is
 * looked up by the id given to execute.
 */
package com.example.android;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Decodes the cue-card images off the main thread, in the order of LessonActivity.imagesResId, and
 * adds each one to the container whose id it is given.
 */
public class OneWorkerTask extends AsyncTask<Integer, Bitmap, Void> {

	private final LessonActivity activity;
	private int containerResId;
	private ViewGroup container;

	public OneWorkerTask(LessonActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Integer... params) {
		// Only the first argument is read, so the task must be started with the container's view
		// id.
		containerResId = params[0];
		Resources res = activity.getResources();
		for (Integer resId : LessonActivity.imagesResId)
			publishProgress(LessonActivity.decodeSampledBitmapFromResource(res, resId, res.getDisplayMetrics().widthPixels, res.getDisplayMetrics().heightPixels));
		return null;
	}

	@Override
	protected void onProgressUpdate(Bitmap... bitmaps) {
		// The container is taken once: a cue page that was left before its first image gets a new
		// view, and a task of its own, when it is shown again.
		if (container == null)
			container = (ViewGroup) activity.findViewById(containerResId);
		// After cancel(false) the loop keeps going, but AsyncTask's publishProgress delivers
		// nothing once the task is cancelled, so no later bitmap reaches this method.
		if (container == null) {
			cancel(false);
			return;
		}
		ImageView image = new ImageView(activity);
		image.setAdjustViewBounds(true);
		image.setImageBitmap(bitmaps[0]);
		container.addView(image);
	}
}
