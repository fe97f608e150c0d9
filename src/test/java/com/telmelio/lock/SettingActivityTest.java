/*
 * Robolectric tests for the settings screen, the lock service and the PIN store. JUnit makes a new
 * instance per test, so the field initialisers give each test a fresh SettingActivity with its
 * lock checkbox and PIN field. save() checks the box, types a PIN and presses the save button.
 * lastPin() reads the newest stored PIN back through the Database cursor, and service starts,
 * service stops and started activities are read from the application's shadow.
 */
package com.telmelio.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrilix.pin.screen.lock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2 and 5: the settings screen, the lock service and the PIN store. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
	private final CheckBox lock = activity.findViewById(R.id.checkBox1);
	private final EditText pin = activity.findViewById(R.id.password);

	static String lastPin() {
		Cursor cursor = new Database(RuntimeEnvironment.getApplication()).readall();
		String last = null;
		// Walks to the final row and keeps its column 1, the PIN text; an empty store returns
		// null, which tests use to prove nothing was saved.
		while (cursor.moveToNext())
			last = cursor.getString(1);
		cursor.close();
		return last;
	}

	private void save(String text) {
		// Checking the box reveals the PIN field; the checking test expects it visible with 0000
		// and the picture spinner gone.
		lock.performClick();
		pin.setText(text);
		activity.findViewById(R.id.passwordbutton).performClick();
	}

	@Test
	public void choosingAPictureSetsTheWallpaper() {
		Spinner spinner = activity.findViewById(R.id.spinner1);
		// false skips the animation; the selection listener runs later on the main looper, so the
		// looper is idled before MyService.wallpaper is read.
		spinner.setSelection(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, MyService.wallpaper);
		assertEquals(R.drawable.b3, shadowOf(spinner.getSelectedView().getBackground()).getCreatedFromResId());
	}

	@Test
	public void checkingTheBoxShowsThePinField() {
		lock.performClick();
		assertEquals(View.VISIBLE, pin.getVisibility());
		assertEquals("0000", pin.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.spinner1).getVisibility());
	}

	@Test
	public void savingFourDigitsStoresThePin() {
		save("1234");
		assertEquals("1234", lastPin());
		assertEquals("1234", MyService.password_number);
		// digit4 holds the fourth digit of 1234.
		assertEquals(4, MyService.digit4);
		assertEquals("Password Set : 1234", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, pin.getVisibility());
	}

	@Test
	public void savingFewerDigitsStoresNothing() {
		// Two digits break the four-digit rule: the message is shown and lastPin stays null.
		save("12");
		TextView message = activity.findViewById(R.id.textView1);
		assertEquals("Enter 4 Digits", message.getText().toString());
		assertEquals(View.VISIBLE, message.getVisibility());
		assertNull(lastPin());
	}

	@Test
	public void backStoresOnlyFourDigits() {
		lock.performClick();
		pin.setText("12");
		// Back with a short PIN still closes the screen but stores no row.
		activity.onBackPressed();
		assertNull(lastPin());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deletePasswordRemovesTheRowWithThatId() {
		Database store = new Database(app);
		store.enter("1111");
		store.enter("2222");
		Cursor cursor = store.readall();
		// moveToLast lands on the 2222 row; column 0 is its id, and once that row is deleted 1111
		// is the last row again.
		cursor.moveToLast();
		store.deletePassword(cursor.getString(0));
		cursor.close();
		assertEquals("1111", lastPin());
	}

	@Test
	public void laterChangesStartAndStopTheService() {
		// The first click after opening starts no service; the next two stop and then start
		// MyService, and a reopened screen still shows the box checked.
		lock.performClick();
		assertNull(shadowOf(app).getNextStartedService());
		lock.performClick();
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		lock.performClick();
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		CheckBox reopened = Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.checkBox1);
		assertTrue(reopened.isChecked());
	}

	@Test
	public void serviceLocksWhenTheScreenGoesOff() {
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Idling the main looper delivers the screen-off broadcast to the service's receiver.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LockScreenAppActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// The started intent carries FLAG_ACTIVITY_NEW_TASK, which a start from a service context
		// needs, and it opens a lock screen that stays open.
		assertFalse(Robolectric.buildActivity(LockScreenAppActivity.class, started).setup().get().isFinishing());

		// After destroy the receiver is unregistered, so a second screen-off starts no activity.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
