package com.telmelio.lock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * The lock service: while it runs, the screen going off brings up the lock screen.
 * It also holds the chosen wallpaper and the PIN for the other screens.
 */
public class MyService extends Service {
	public static int wallpaper = 0;
	public static String password_number;
	public static int digit1, digit2, digit3, digit4;

	private final BroadcastReceiver screenOff = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent lock = new Intent(context, LockScreenAppActivity.class);
			// A service has no activity task of its own, so the lock screen has to start in a new
			// task.
			lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(lock);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Screen-off is delivered only to receivers registered at run time, so the lock appears
		// only while this service is alive.
		registerReceiver(screenOff, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOff);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
