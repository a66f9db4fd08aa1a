/*
 * Every player call checks mPlayer first. While a descriptor player exists it gets start, pause,
 * seeks and the position queries; otherwise the platform VideoView handles them. The surface
 * callbacks track the holder, so setVideoFD can attach the display whether it runs before or after
 * the surface exists. A destroyed surface releases the descriptor player, and calls then fall back
 * to the parent.
 */
package com.valradex.skischool.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.MediaController;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * A VideoView that also plays from an open file descriptor, such as a film inside a mounted
 * expansion file. A path goes to the platform VideoView; a descriptor gets a MediaPlayer of its
 * own on this view's surface, and the controls then reach that player.
 */
public class VideoView extends android.widget.VideoView implements SurfaceHolder.Callback {

	/**
	 * Non-null only from setVideoFD until the surface is destroyed or setVideoFD runs again;
	 * whether it is null decides every delegation below.
	 */
	private MediaPlayer mPlayer;
	/**
	 * Null before the surface is created and after it is destroyed; held so a later setVideoFD can
	 * attach its display.
	 */
	private SurfaceHolder mSurface;
	private MediaController mController;
	/**
	 * Kept so that a player created later by setVideoFD gets a listener that was set earlier.
	 */
	private MediaPlayer.OnCompletionListener mOnCompletion;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	/** Prepares the video at fd; the caller keeps fd open while it plays. */
	public void setVideoFD(FileDescriptor fd) throws IOException {
		// A second call releases the earlier player first, so only one MediaPlayer draws on this
		// surface.
		releasePlayer();
		mPlayer = new MediaPlayer();
		mPlayer.setOnCompletionListener(mOnCompletion);
		mPlayer.setDataSource(fd);
		if (mSurface != null)
			mPlayer.setDisplay(mSurface);
		// prepare() blocks until the player is ready, and an IOException from it reaches the
		// caller.
		mPlayer.prepare();
	}

	@Override
	public void setMediaController(MediaController controller) {
		super.setMediaController(controller);
		mController = controller;
		// The controller is bound to this view only when a descriptor player already exists;
		// otherwise the parent's binding stands.
		if (mPlayer != null && controller != null) {
			controller.setMediaPlayer(this);
			controller.setAnchorView(this);
		}
	}

	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		mOnCompletion = listener;
		if (mPlayer != null)
			mPlayer.setOnCompletionListener(listener);
		super.setOnCompletionListener(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// During descriptor playback, a touch down toggles the controls and is consumed; every
		// other touch goes to the parent.
		if (mPlayer != null && mController != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (mController.isShowing())
				mController.hide();
			else
				mController.show();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void start() {
		if (mPlayer != null)
			mPlayer.start();
		else
			super.start();
	}

	@Override
	public void pause() {
		if (mPlayer != null)
			mPlayer.pause();
		else
			super.pause();
	}

	@Override
	public void seekTo(int msec) {
		if (mPlayer != null)
			mPlayer.seekTo(msec);
		else
			super.seekTo(msec);
	}

	@Override
	public boolean isPlaying() {
		return mPlayer != null ? mPlayer.isPlaying() : super.isPlaying();
	}

	@Override
	public int getCurrentPosition() {
		return mPlayer != null ? mPlayer.getCurrentPosition() : super.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return mPlayer != null ? mPlayer.getDuration() : super.getDuration();
	}

	@Override
	public boolean canPause() {
		// A descriptor player always reports that it can pause and seek both ways.
		return mPlayer != null || super.canPause();
	}

	@Override
	public boolean canSeekBackward() {
		return mPlayer != null || super.canSeekBackward();
	}

	@Override
	public boolean canSeekForward() {
		return mPlayer != null || super.canSeekForward();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mSurface = holder;
		if (mPlayer != null)
			mPlayer.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mSurface = null;
		// A descriptor video does not outlive its surface; setVideoFD must run again to play it.
		releasePlayer();
	}

	private void releasePlayer() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}
}
