/*
 * Shows a two-page swipe lock screen with a four-digit PIN keypad and closes it when the typed
 * code matches the stored one. onCreate starts MyService and registers a call-state listener. It
 * then sets the pager background from MyService.wallpaper, opens the pager on its second page and
 * reads the stored PIN from Database into storedPassword. Each digit handler appends to the shared
 * password buffer and shows it in the passwordenter TextView. On the fourth digit it either calls
 * screengone or vibrates and clears the buffer, and can removes the last digit. onDestroy passes
 * the listener and player to LockScreenAppActivity.release.
 */
package com.telmelio.lock;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.zenrilix.pin.screen.lock.R;

public class ScreenSlideActivity extends FragmentActivity {
    /**
     * The number of pages shown in the pager.
     */
    private static final int NUM_PAGES = 2;

    private ViewPager mPager;
    /**
     * Digits typed so far. Reaching four digits either unlocks or resets it to empty, so a wrong
     * code never grows past four characters.
     */
    String password="";
    /**
     * PIN read in onCreate. It stays null when nothing is read, and then no typed entry can equal
     * it.
     */
    String storedPassword=null;
    private PagerAdapter mPagerAdapter;
    TextView passwordText;
    public Vibrator vib;
    private AudioManager audio;	
    TextView txtTime,txtDate;
    int timeSecond,timeSecond1,timeSecond2,timeSecond3,timeSecond4,timeHour;
    MediaPlayer song;
    StateListener phoneStateListener;
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        audio = (AudioManager)getSystemService(AUDIO_SERVICE);
        // Player for the unlock sound, started only by screengone when the ringer is in normal
        // mode.
        song=MediaPlayer.create(getApplicationContext(), R.drawable.lock_6);
   
       
        
                   	 
            
        // Starting MyService and the call-state listener is best effort: any exception is
        // swallowed and the lock screen still opens.
        try {
    		startService(new Intent(ScreenSlideActivity.this, MyService.class));
    		phoneStateListener = new StateListener();
    		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
    		// LISTEN_CALL_STATE routes call changes to StateListener, which finishes this activity
    		// once a call goes off hook.
    		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    	}
    	catch(Exception e){
    	}
        
        
        setContentView(R.layout.activity_screen_slide);
        
        // Instantiate a ViewPager and a PagerAdapter.
        mPager = (ViewPager) findViewById(R.id.pager);
        
        // Indices 0 to 10 each pick one background, and any other value leaves the layout's
        // background in place. Index 3 maps to b12 and index 4 to b5, so the drawable number is
        // not simply the index plus one.
        switch(MyService.wallpaper){       	
        case 0:
        	mPager.setBackgroundResource(R.drawable.b1);
        	break;
        
        case 1:
        	mPager.setBackgroundResource(R.drawable.b2);
        	break;
        
        case 2:
        	mPager.setBackgroundResource(R.drawable.b3);
        	break;
        
        case 3:
        	mPager.setBackgroundResource(R.drawable.b12);
        	break;
        	
        case 4:
        	mPager.setBackgroundResource(R.drawable.b5);
        	break;
        
        case 5:
        	mPager.setBackgroundResource(R.drawable.b6);
        	break;
        	
        case 6:
        	mPager.setBackgroundResource(R.drawable.b7);
        	break;
        	
        case 7:
        	mPager.setBackgroundResource(R.drawable.b8);
        	break;
        	
        case 8:
        	mPager.setBackgroundResource(R.drawable.b9);
        	break;
        
        case 9:
        	mPager.setBackgroundResource(R.drawable.b10);
        	break;
        
        case 10:
        	mPager.setBackgroundResource(R.drawable.b11);
        	break;
        		
        }
        
        mPagerAdapter = new ScreenSlidePagerAdapter(getFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Refresh the options menu when the page changes.
                invalidateOptionsMenu();
            }
        });
        // Opens on index 1, the second of the NUM_PAGES pages, so the user starts there and can
        // swipe back to index 0.
        mPager.setCurrentItem(1);
        
        try{
        	        	
        	Database database = new Database(getApplicationContext());
        	Cursor cursor= database.readall();
        	// Every row overwrites storedPassword, so the PIN used is column 1 of the last row,
        	// and with no rows it stays null. The empty catch swallows any failure and keeps
        	// whatever was read.
        	while(cursor.moveToNext()){
        		storedPassword = cursor.getString(1);
        	}
        	cursor.close();
        	storedPassword.trim();
        	
        	
        }
        catch(Exception e){
        }
        
    }

    @Override
public boolean dispatchKeyEvent(KeyEvent event) {
    // Home, power, both volume keys and back all return false here, as does every other key, and
    // no key is passed to super.dispatchKeyEvent.
    if ((event.getKeyCode() == KeyEvent.KEYCODE_HOME) || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) ||                 
    		 (event.getKeyCode() == KeyEvent.KEYCODE_POWER) ||
    		(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)) { 
            return false;
    } 
    else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
    	
     return false;
    }
    return false;
}
	
    
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    /**
     * Pattern shared by all ten digit handlers: find the display, append the digit, then check at
     * four digits. Example: with stored "1234", taps 1,2,3,4 give "1234", which matches and calls
     * screengone. Taps 1,2,3,5 give "1235", which vibrates for 300 ms and clears the buffer.
     */
    public void zero(View v){
    	
         // The TextView is looked up again on every press through the pager view tagged "2", not
         // cached at creation.
         passwordText = (TextView) mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
    
    // A fifth digit is only admitted if four digits are still in the buffer, which happens after a
    // match because screengone does not clear it.
    if(password.length()<5){
    password = password + 0;
    passwordText.setText(password);

	// The check runs right after appending, so the fourth digit decides at once.
	if(password.length()==4){
		if(password.equals(storedPassword)){
			screengone();
		}
		else{
			vib.vibrate(300);

			password = "";
			passwordText.setText(password);
		}
	}
    
    }
    }
    
    /**
     * Same flow as zero with digit 1. Handlers two to nine repeat it with their own digit.
     */
    public void one(View v){
		
         passwordText = (TextView) mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
    
    if(password.length()<5){
    password = password + 1;
    passwordText.setText(password);

	if(password.length()==4){
		if(password.equals(storedPassword)){
			screengone();
		}
		else{
			vib.vibrate(300);

			password = "";
			passwordText.setText(password);
		}
	}
    
    }
    }
    
    public void two(View v){
    	
         passwordText = (TextView) mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
    
    if(password.length()<5){
    password = password + 2;
    passwordText.setText(password);

	if(password.length()==4){
		if(password.equals(storedPassword)){
			screengone();
		}
		else{
			vib.vibrate(300);

			password = "";
			passwordText.setText(password);
		}
	}
    
    }
    }
    
    public void three(View v){
		
         passwordText = (TextView) mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
    
    if(password.length()<5){
    password = password + 3;
    passwordText.setText(password);

	if(password.length()==4){
		if(password.equals(storedPassword)){
			screengone();
		}
		else{
			vib.vibrate(300);

			password = "";
			passwordText.setText(password);
		}
	}
    
    }
    }
    
    public void four(View v){
		
         passwordText = (TextView) mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
    
    if(password.length()<5){
    password = password + 4;
    passwordText.setText(password);

	if(password.length()==4){
		if(password.equals(storedPassword)){
			screengone();
		}
		else{
			vib.vibrate(300);

			password = "";
			passwordText.setText(password);
		}
	}
    
    }
    }
    
    public void five(View v){
    	
         passwordText = (TextView) mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
    
    if(password.length()<5){
    password = password + 5;
    passwordText.setText(password);

	if(password.length()==4){
		if(password.equals(storedPassword)){
			screengone();
		}
		else{
			vib.vibrate(300);

			password = "";
			passwordText.setText(password);
		}
	}
    
    }
    }
    
    public void six(View v){
		
         passwordText = (TextView) mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
    
    if(password.length()<5){
    password = password + 6;
    passwordText.setText(password);

	if(password.length()==4){
		if(password.equals(storedPassword)){
			screengone();
		}
		else{
			vib.vibrate(300);

			password = "";
			passwordText.setText(password);
		}
	}
    
    }
    }
    
    public void seven(View v){
    	
         passwordText = (TextView) mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
    
    if(password.length()<5){
    password = password + 7;
    passwordText.setText(password);

	if(password.length()==4){
		if(password.equals(storedPassword)){
			screengone();
		}
		else{
			vib.vibrate(300);

			password = "";
			passwordText.setText(password);
		}
	}
    
    }
    }
    
    public void eight(View v){
		
         passwordText = (TextView) mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
    
    if(password.length()<5){
    password = password + 8;
    passwordText.setText(password);

	if(password.length()==4){
		if(password.equals(storedPassword)){
			screengone();
		}
		else{
			vib.vibrate(300);

			password = "";
			passwordText.setText(password);
		}
	}
    
    }
    }
    
    public void nine(View v){
		
         passwordText = (TextView) mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
    
    if(password.length()<5){
    password = password + 9;
    passwordText.setText(password);

	if(password.length()==4){
		if(password.equals(storedPassword)){
			screengone();
		}
		else{
			vib.vibrate(300);

			password = "";
			passwordText.setText(password);
		}
	}
    
    }
    }
    
    /**
     * Backspace: copies every character but the last into a fresh buffer. Example: "482" rebuilds
     * as "48". An empty or one-digit buffer ends empty because the loop body never runs.
     */
    public void can(View v){
		
         passwordText = (TextView) mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
        
         
         String entered= password;
         
         password="";
         
          // Rebuild the entered digits without the last one.
          for(int i= 1 ;i< entered.length();i++) {
        	  
        	  
        	  
        	  password=password + entered.charAt(i-1);	 
          }
         passwordText.setText(password);
        
    }
        
    
    
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Hands the call listener and sound player to LockScreenAppActivity.release on teardown.
    	LockScreenAppActivity.release(this, phoneStateListener, song);
    	
    }
    
    @Override
    public void onResume() {
    super.onResume();

    }

    @Override
    protected void onPause() {
	    super.onPause();

   }
   
    @SuppressLint("NewApi")
	public void screengone(){
	// A 100 ms buzz confirms the match. The sound plays only when the ringer is neither silent nor
	// vibrate-only.
	vib.vibrate(100);
	if(audio.getRingerMode() !=AudioManager.RINGER_MODE_SILENT && audio.getRingerMode()!=AudioManager.RINGER_MODE_VIBRATE)
		song.start();
	
	// finishAffinity closes this activity and the ones below it in the task that share its
	// affinity.
	finishAffinity();
}

    
    
    /**
     * A pager adapter that supplies a ScreenSlidePageFragment for each page.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each of the two positions gets a fresh fragment from ScreenSlidePageFragment.create
            // with its index.
            return ScreenSlidePageFragment.create(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
    
    class StateListener extends PhoneStateListener{
	    
	    @Override
	    public void onCallStateChanged(int state, String incomingNumber) {    
	        super.onCallStateChanged(state, incomingNumber);
	        
	        // Only CALL_STATE_OFFHOOK acts: when a call is dialed or answered the lock screen
	        // finishes, and ringing and idle states are ignored.
	        switch(state){
	        case TelephonyManager.CALL_STATE_OFFHOOK:
	        		            
	            System.out.println("call Activity off hook");
	            finish();
	            break;
	            
	           
	            
	        }
	    }
	};


}
