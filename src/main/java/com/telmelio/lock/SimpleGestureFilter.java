/*
 * Turns raw touches into swipe and double-tap callbacks. The owner forwards each MotionEvent to
 * onTouchEvent, which feeds the wrapped GestureDetector; the detector calls onFling or onDoubleTap
 * back on this same object, and these report to the listener. Nothing is reported unless events
 * are forwarded.
 */
package com.telmelio.lock;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reads the touches it is fed and tells its listener of swipes and double taps.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {
	public final static int SWIPE_UP = 1;
	public final static int SWIPE_DOWN = 2;
	public final static int SWIPE_LEFT = 3;
	public final static int SWIPE_RIGHT = 4;

	private final static int SWIPE_MIN_DISTANCE = 100;

	private final GestureDetector detector;
	private final SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener listener) {
		this.detector = new GestureDetector(context, this);
		this.listener = listener;
	}

	public void onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// With a null start event no swipe is reported.
		if (e1 == null)
			return false;
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		// Velocity is ignored and only distance counts: the longer axis must cover at least 100
		// px, so dx 20 with dy -250 passes.
		if (Math.max(Math.abs(dx), Math.abs(dy)) < SWIPE_MIN_DISTANCE)
			return false;
		// The larger axis wins and a tie counts as vertical; screen y grows downward, so dy -250
		// gives SWIPE_UP.
		if (Math.abs(dx) > Math.abs(dy))
			listener.onSwipe(dx > 0 ? SWIPE_RIGHT : SWIPE_LEFT);
		else
			listener.onSwipe(dy > 0 ? SWIPE_DOWN : SWIPE_UP);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		listener.onDoubleTap();
		return true;
	}

	public interface SimpleGestureListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}
}
