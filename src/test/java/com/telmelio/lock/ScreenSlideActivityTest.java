/*
 * Robolectric tests for the pager lock screen, reusing the PIN setup and the press and vibrated
 * helpers from the lock screen tests. Each test builds ScreenSlideActivity with wallpaper 7 and
 * looks up its ViewPager. The keypad page carries the tag "2", so entered() reads the typed digits
 * from that page's field.
 */
package com.telmelio.lock;

import static com.telmelio.lock.LockScreenAppActivityTest.press;
import static com.telmelio.lock.LockScreenAppActivityTest.vibrated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenrilix.pin.screen.lock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the pager lock screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSlideActivityTest {
	private ScreenSlideActivity activity;
	private ViewPager pager;

	@Before
	public void open() {
		LockScreenAppActivityTest.prepare();
		// Set before the activity is built; 7 is expected to paint drawable b8 on the pager.
		MyService.wallpaper = 7;
		activity = Robolectric.setupActivity(ScreenSlideActivity.class);
		pager = activity.findViewById(R.id.pager);
	}

	private String entered() {
		// findViewWithTag gives null when no attached page carries tag "2", so this throws if the
		// keypad page is not attached.
		return ((TextView) pager.findViewWithTag("2").findViewById(R.id.passwordenter)).getText().toString();
	}

	@Test
	public void opensOnTheKeypadPage() {
		assertEquals(1, pager.getCurrentItem());
		assertEquals(2, pager.getChildCount());
		assertNotNull(pager.findViewWithTag("2"));
		// Page 0 must hold no entry field, so typed digits can come only from the keypad page.
		assertNull(pager.getChildAt(0).findViewById(R.id.passwordenter));
	}

	@Test
	public void rightPinUnlocks() {
		press(activity, "1", "2", "3", "4");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongPinVibratesAndClears() {
		press(activity, "1", "2", "3", "5");
		assertEquals(300, vibrated(activity));
		assertEquals("", entered());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void deleteTakesOffTheLastDigit() {
		// Two digits and then Del leave "1": Del takes off only the last character.
		press(activity, "1", "2", "Del");
		assertEquals("1", entered());
	}

	@Test
	public void paintsTheChosenWallpaper() {
		assertEquals(R.drawable.b8, shadowOf(pager.getBackground()).getCreatedFromResId());
	}

	@Test
	public void callOffHookFinishes() {
		LockScreenAppActivityTest.callGoesOffHook(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyedScreenNoLongerHearsCalls() {
		// Destroy runs before the call is faked, so a listener left registered would finish the
		// screen and fail the test.
		ScreenSlideActivity screen = Robolectric.buildActivity(ScreenSlideActivity.class).setup().destroy().get();
		LockScreenAppActivityTest.callGoesOffHook(screen);
		assertFalse(screen.isFinishing());
	}
}
