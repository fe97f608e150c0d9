/*
 * Robolectric tests for the PIN lock screen. Before each test the unlock sound's metadata is
 * registered and PIN 1234 stored, then LockScreenAppActivity is built and driven by keypad clicks,
 * dispatched touches or drags, or a faked phone call. Outcomes are read through shadows of the
 * vibrator, toasts and resources. The static helpers are shared with the pager screen's tests, and
 * MyService.wallpaper is static, so it is set before each activity is built.
 */
package com.telmelio.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrilix.pin.screen.lock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/** Job 3: the PIN lock screen. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenAppActivityTest {
	/** The host's part: tells Robolectric, which decodes no audio, of the unlock sound; stores the PIN 1234. */
	static void prepare() {
		Context app = RuntimeEnvironment.getApplication();
		// 500 and 0 are the clip's duration and preparation delay in milliseconds; the shadow
		// player has no data for a source that was never registered.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.drawable.lock_6),
				new ShadowMediaPlayer.MediaInfo(500, 0));
		// Every test that types 1234 and expects an unlock relies on this row.
		new Database(app).enter("1234");
	}

	/** Clicks the keypad's buttons with these labels, as a finger would. */
	static void press(Activity activity, String... keys) {
		for (String key : keys) {
			ArrayList<View> found = new ArrayList<View>();
			// Text search also returns views whose text merely contains the key, so only Buttons
			// whose label equals it exactly are clicked; a label like "10" would be skipped for
			// "1".
			activity.getWindow().getDecorView().findViewsWithText(found, key, View.FIND_VIEWS_WITH_TEXT);
			for (View view : found)
				if (view instanceof Button && ((Button) view).getText().toString().equals(key))
					view.performClick();
		}
	}

	static long vibrated(Activity activity) {
		// The shadow keeps the duration of the last vibrate call, so 100 against 300 tells an
		// unlock from a rejected PIN, and 0 means no vibration yet.
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	static void callGoesOffHook(Activity activity) {
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Changing the shadow's call state notifies listeners registered with the
		// TelephonyManager, as a real off-hook call would.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
	}

	private LockScreenAppActivity activity;

	@Before
	public void open() {
		prepare();
		// Set before the activity is built; here 4 is expected to paint drawable b5, as 7 gives b8
		// and 2 gives b3 in the other tests.
		MyService.wallpaper = 4;
		activity = Robolectric.setupActivity(LockScreenAppActivity.class);
	}

	@Test
	public void rightPinUnlocks() {
		press(activity, "1", "2", "3", "4");
		assertEquals(100, vibrated(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongPinVibratesAndClears() {
		press(activity, "1", "2", "3", "5");
		assertEquals(300, vibrated(activity));
		assertFalse(activity.isFinishing());
		// After four wrong digits the entry field is emptied, so the next attempt starts from
		// nothing.
		assertEquals("", ((TextView) activity.findViewById(R.id.passwordenter)).getText().toString());
	}

	@Test
	public void paintsTheChosenWallpaper() {
		assertEquals(R.drawable.b5, shadowOf(activity.findViewById(R.id.rl2).getBackground()).getCreatedFromResId());
	}

	@Test
	public void killExtraFinishesAtOnce() {
		Intent kill = new Intent(RuntimeEnvironment.getApplication(), LockScreenAppActivity.class).putExtra("kill", 1);
		// Only create runs, so this shows that finishing is requested inside onCreate itself.
		assertTrue(Robolectric.buildActivity(LockScreenAppActivity.class, kill).create().get().isFinishing());
	}

	@Test
	public void callOffHookFinishes() {
		callGoesOffHook(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyedScreenNoLongerHearsCalls() {
		// Destroy runs before the call is faked, so a phone listener still registered would finish
		// the screen and fail the test.
		LockScreenAppActivity screen = Robolectric.buildActivity(LockScreenAppActivity.class).setup().destroy().get();
		callGoesOffHook(screen);
		assertFalse(screen.isFinishing());
	}

	@Test
	public void doubleTapShowsToast() {
		long t = SystemClock.uptimeMillis();
		// Two taps at one point, each 50 ms long and 100 ms apart, fall within the detector's
		// double-tap window, so it reports a double tap.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 100, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
		assertEquals("Double Tap", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void swipeReportsItsDirection() {
		final int[] seen = { 0 };
		SimpleGestureFilter filter = new SimpleGestureFilter(activity, new SimpleGestureFilter.SimpleGestureListener() {
			public void onSwipe(int direction) {
				seen[0] = direction;
			}

			public void onDoubleTap() {
			}
		});
		long t = SystemClock.uptimeMillis();
		// From y 300 to y 50 with x 100 to 120, dy is -250 and dx 20, so the vertical axis wins
		// and negative dy gives SWIPE_UP; the 20 ms span makes the move fast enough to count as a
		// fling.
		filter.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		filter.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 110, 200, 0));
		filter.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 50, 0));
		assertEquals(SimpleGestureFilter.SWIPE_UP, seen[0]);
	}

	@Test
	public void dragIntoRightThirdVibrates() {
		View rl2 = activity.findViewById(R.id.rl2);
		// Drag points are taken as fractions of the display size, so the test fits whatever screen
		// Robolectric reports.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		rl2.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, 0, 0));
		// A sixth of the width lies in the left third and must not vibrate; five sixths across,
		// near the bottom, lies in the right third and must vibrate 100 ms.
		rl2.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_LOCATION, width / 6, height / 2));
		assertEquals(0, vibrated(activity));
		rl2.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_LOCATION, width * 5 / 6, height * 9 / 10));
		assertEquals(100, vibrated(activity));
	}

	private static DragEvent drag(int action, float x, float y) {
		// Only action and coordinates matter here; the other arguments are zeros, nulls and false.
		return DragEvent.obtain(action, x, y, 0, 0, 0, null, null, null, null, null, false);
	}
}
