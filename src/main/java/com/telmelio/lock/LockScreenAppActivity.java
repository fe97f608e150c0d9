/*
 * Shows a full-screen PIN pad above the keyguard and closes the task when four typed digits equal
 * the last PIN stored through Database. onCreate loads that PIN, applies the background chosen
 * through MyService.wallpaper, loads a banner ad, prepares an unlock tone, installs a drag
 * listener, starts MyService and registers a call-state listener. Each digit handler appends to
 * the shared password string and checks it at four digits, calling screengone on a match. A call
 * going off hook finishes the screen, and onDestroy unregisters the listener and frees the player.
 */
package com.telmelio.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrilix.pin.screen.lock.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class LockScreenAppActivity extends Activity implements SimpleGestureFilter.SimpleGestureListener{
	RelativeLayout dragLayout;
	public Vibrator vib;
	private AudioManager audio;
	
	
	TextView txtTime,txtDate,textView;
	  SharedPreferences preferences; 
	  RelativeLayout mainContainer,altContainer;
	  ImageView imageView,imageViewTwo,nestImage,imageViewAlt;
	  int timeSecond,timeSecondTwo,timeSecondThree,timeSecondFour,timeSecondAlt,timeHour;
	  RelativeLayout layout;
	  MediaPlayer song;
	  int modeIndex,keyIndex,numberIndex;
	 TextView textViewAlt;
	 int slotA,slotB;
	 EditText passwordField;
	 private SimpleGestureFilter detector;
	 KeyguardManager.KeyguardLock keyguardLock;
	 int checkCounter;
	 String msg;
	 
	
	 int x_cord,y_cord,stageWidth,stageHeight;
	 StateListener phoneStateListener;
		
	
	@Override
	  public void onCreate(Bundle savedInstanceState) 
	  {
	    super.onCreate(savedInstanceState);
	    
	     
	    // FLAG_SHOW_WHEN_LOCKED lets this window appear above the keyguard, and
	    // FLAG_KEEP_SCREEN_ON stops the display from sleeping while the pad is up.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
	            | WindowManager.LayoutParams.FLAG_FULLSCREEN
	            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	    System.out.println(MyService.wallpaper+"jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj");
	    
	    	setContentView(R.layout.screen2);
	    	this. detector = new SimpleGestureFilter(this,this);
	 
	    	RelativeLayout rl2=(RelativeLayout)findViewById(R.id.rl2);
	    	
	    	passwordField=(EditText)findViewById(R.id.passwordenter);
	    	
	    	
	     // Any exception here is swallowed, including the one from trim when the table is empty
	     // and storedPassword is still null. A null PIN then matches nothing, because
	     // String.equals(null) is false.
	     try{
	    	Database database=new Database(getApplicationContext());
	        
	       
	        
	        
	        Cursor cursor = database.readall();
	        // the last stored row holds the current PIN
	        while (cursor.moveToNext()) 
	        {
	         
	        	// Index 1 is number because readall selects id then number. Each row overwrites
	        	// the last, so rows 1234 then 5678 leave 5678.
	        	storedPassword=cursor.getString(1);
	        	
	        	
	        }
	       cursor.close();
	       storedPassword.trim();
	     }catch(Exception e){}
	     
		 
	    	
	    	// Uses the same index-to-drawable mapping as CustomOnItemSelectedListener. A value of
	    	// 11, or any value outside 0 to 10, keeps the layout's own background.
	    	switch(MyService.wallpaper) 
			{
	    	
			case 0: 
				
				rl2.setBackgroundResource(R.drawable.b1);
				
				;break;
			
			
			case 1: 
				
				rl2.setBackgroundResource(R.drawable.b2);
				;break;
			
			case 2: 
				
				rl2.setBackgroundResource(R.drawable.b3);
				;break;
				
				
			case 3: 
				
				rl2.setBackgroundResource(R.drawable.b12);
				;break;
			
			case 4: 
				
				rl2.setBackgroundResource(R.drawable.b5);
				;break;
			
			case 5: 
				
				rl2.setBackgroundResource(R.drawable.b6);
				;break;
			
			case 6: 
				
				rl2.setBackgroundResource(R.drawable.b7);
				;break;
			
			case 7: 
				
				rl2.setBackgroundResource(R.drawable.b8);
				;break;
			
			case 8: 
				
				rl2.setBackgroundResource(R.drawable.b9);
				;break;
			
			case 9: 
				
				rl2.setBackgroundResource(R.drawable.b10);
				;break;
			
			case 10: 
				
				rl2.setBackgroundResource(R.drawable.b11);
				;break;
			
			
	}	
	    	
	    	AdView mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
	    	
	    	audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    	
	    	// The tone is created once here and is shared by the drag handler and screengone.
	    	song = MediaPlayer.create(getApplicationContext(),R.drawable.lock_6);
		    
		    
			    
			    
	        DisplayMetrics displaymetrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	        
	        dragLayout=(RelativeLayout)findViewById(R.id.rl2);
	        
	        
	        
	        
	        
	        
	        dragLayout.setOnDragListener(new View.OnDragListener()
	        {
				
				
				public boolean onDrag(View v, DragEvent event)
				{
					
					switch (event.getAction()) 
					{
					case DragEvent.ACTION_DRAG_STARTED:
						Log.d(msg, "Action is DragEvent.ACTION_DRAG_STARTED");
						break;
					case DragEvent.ACTION_DRAG_ENTERED:
					   x_cord = (int) event.getX();
					    y_cord = (int) event.getY();
						break;
					case DragEvent.ACTION_DRAG_LOCATION:
						// The handler reacts only while count is 0, so the vibration and tone fire
						// at most once. screengone also increments count.
						if(count==0)
						{
						x_cord = (int) event.getX();
						    y_cord = (int) event.getY();
						    
						    Display display = getWindowManager().getDefaultDisplay();
				             stageWidth = display.getWidth();
				             stageHeight = display.getHeight();
				             int stagewidthNew=stageWidth/3;
				             
							// On a 1080 by 1920 display, stagewidthNew is 360 and stageHeightNew
							// is 384. The target is then x from 720 to 1080 and y from 384 to
							// 1920, which is the right third below the top fifth.
							int stageHeightNew=stageHeight/5;
				            
							
			// react once when the drag reaches the right third of the screen
			if(x_cord>=stagewidthNew*2 && x_cord<=(stagewidthNew*2)+stagewidthNew && y_cord>=(stageHeightNew) && y_cord<=(stageHeightNew*5)
					)
			
			{
				vib.vibrate(100);
				 // In silent and vibrate ringer modes the empty branch runs, so only the vibration
				 // marks the hit.
				 if ((audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT)|| (audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) ) 
					   { 
					  
					   }
					   else  
					   {
						   song.start() ;
					   }
					     
					   count++;
						                   
			            	
				
				
				
			}
						
						}
						break;
					case DragEvent.ACTION_DROP:
						// our drag was successfully completed
						x_cord = (int) event.getX();
					    y_cord = (int) event.getY();
						break;
					case DragEvent.ACTION_DRAG_ENDED:
						x_cord = (int) event.getX();
					    y_cord = (int) event.getY();
						break;
					default:
						break;
					}
					// Returning true for every action, including ACTION_DRAG_STARTED, keeps this
					// view receiving the rest of the drag's events.
					return(true);
				}
			});
	        
	              
	       
	      
	    // An extra named kill equal to 1 calls finish right after setup. finish does not return
	    // early, so the service start and listener registration below still run in this call.
	    if(getIntent()!=null&&getIntent().hasExtra("kill")){	
	    if(getIntent().getExtras().getInt("kill")==1){
	     finish();
	            }
	    }
	    
	    // Failures while starting MyService or registering for call-state changes are ignored.
	    // phoneStateListener may then be null, which release checks for.
	    try{
	    Intent service = new Intent(this, MyService.class);
        startService(service);
        
        phoneStateListener = new StateListener();
        TelephonyManager telephonyManager = 
        (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener,
          PhoneStateListener.LISTEN_CALL_STATE);
	    }catch(Exception e)
	    {}
    

	    
	    
	  }
	  
	  @Override
	  public void onAttachedToWindow() {

	      this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);

	      super.onAttachedToWindow();

	  }

	  /**
	   * Because super is not called, hardware keys such as back and volume have no effect here.
	   */
	  @Override
	  public boolean dispatchKeyEvent(KeyEvent event) {

	      // key events are not dispatched to the views of this screen
	      return false;

	  }
	  
	  
	
	 /**
	  * storedPassword stays null until onCreate reads the table. password holds the digits typed
	  * so far, and count is the shared flag that stops repeats.
	  */
	 String storedPassword=null;
	 int count = 0;
		String password = "";
		
		
	/**
	 * Every digit handler follows this same pattern. Until a match, password never goes past four
	 * characters, because the fourth digit either unlocks or clears it. For example, typing 1, 2,
	 * 3, 4 against a stored 1234 calls screengone, while any other four digits vibrate for 300 ms
	 * and reset to empty. A stored PIN of any length other than four never matches.
	 */
	public void zero(View v) {
		if (password.length() < 5) {
			password = password + 0;
			passwordField.setText(password);
			if (password.length() == 4 ) {
				if (password.equals(storedPassword)){
					screengone();
				} else {
					vib.vibrate(300);
					password = "";
					passwordField.setText(password);
				}
			}
		}
	}

	public void one(View v) {
		if (password.length() < 5) {
			password = password + 1;
			passwordField.setText(password);
			if (password.length() == 4 ) {
				if (password.equals(storedPassword)){
					screengone();
				} else {
					vib.vibrate(300);
					password = "";
					passwordField.setText(password);
				}
			}
		}
	}

	public void two(View v) {
		if (password.length() < 5) {
			password = password + 2;
			passwordField.setText(password);
			if (password.length() == 4 ) {
				if (password.equals(storedPassword)){
					screengone();
				} else {
					vib.vibrate(300);
					password = "";
					passwordField.setText(password);
				}
			}
		}
	}

	public void three(View v) {
		if (password.length() < 5) {
			password = password + 3;
			passwordField.setText(password);
			if (password.length() == 4 ) {
				if (password.equals(storedPassword)){
					screengone();
				} else {
					vib.vibrate(300);
					password = "";
					passwordField.setText(password);
				}
			}
		}
	}

	public void four(View v) {
		if (password.length() < 5) {
			password = password + 4;
			passwordField.setText(password);
			if (password.length() == 4 ) {
				if (password.equals(storedPassword)){
					screengone();
				} else {
					vib.vibrate(300);
					password = "";
					passwordField.setText(password);
				}
			}
		}
	}

	public void five(View v) {
		if (password.length() < 5) {
			password = password + 5;
			passwordField.setText(password);
			if (password.length() == 4 ) {
				if (password.equals(storedPassword)){
					screengone();
				} else {
					vib.vibrate(300);
					password = "";
					passwordField.setText(password);
				}
			}
		}
	}

	public void six(View v) {
		if (password.length() < 5) {
			password = password + 6;
			passwordField.setText(password);
			if (password.length() == 4 ) {
				if (password.equals(storedPassword)){
					screengone();
				} else {
					vib.vibrate(300);
					password = "";
					passwordField.setText(password);
				}
			}
		}
	}

	public void seven(View v) {
		if (password.length() < 5) {
			password = password + 7;
			passwordField.setText(password);
			if (password.length() == 4) {
				if (password.equals(storedPassword)) {
					screengone();
				} else {
					vib.vibrate(300);
					password = "";
					passwordField.setText(password);
				}
			}
		}
	}

	public void eight(View v) {
		
		if (password.length() < 5) {
			password = password + 8;
			passwordField.setText(password);
			
			if (password.length() == 4 ) {
				
				
				
				if (password.equals(storedPassword)){
					screengone();
				} else {
					vib.vibrate(300);
					password = "";
					passwordField.setText(password);
				}
			}
		}
	}
	

	public void nine(View v) {
		if (password.length() < 5) {
			password = password + 9;
			passwordField.setText(password);
			if (password.length() == 4) {
				if (password.equals(storedPassword)) {
					screengone();
				} else {
					vib.vibrate(300);
					password = "";
					passwordField.setText(password);
				}
			}
		}
	}
	  
	  @Override
	  public void onDestroy() {
	    super.onDestroy();
	    // Passes this activity's listener and player to release, so both are freed when the screen
	    // is destroyed.
	    release(this, phoneStateListener, song);
	  }

	  /** Stops a lock screen's call listener and frees its player; a tone still playing is freed when it ends. */
	  static void release(Context context, PhoneStateListener listener, MediaPlayer song) {
	    // Setting the same listener object to LISTEN_NONE unregisters it from TelephonyManager.
	    if (listener != null)
	    	((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
	    if (song != null) {
	    	// finishAffinity in screengone can destroy the activity while the unlock tone is still
	    	// playing. Deferring release to the completion callback lets the tone play to its end.
	    	if (song.isPlaying())
	    		song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    			public void onCompletion(MediaPlayer mp) { mp.release(); }
	    		});
	    	else
	    		song.release();
	    }
	  }
	  
	 
	  @Override
	    public void onResume() {
	        super.onResume();
	    }
		

		@Override
		protected void onPause() {
			
			
			
			 super.onPause();
			 
		}
		
		
		
		
		
		
	
	/**
	 * Runs only after a four-digit match. It vibrates for 100 ms and plays the tone when the
	 * ringer is normal, then finishAffinity finishes this activity and every activity below it in
	 * the task. Raising count stops a later drag into the right third from replaying the tone.
	 */
	public void screengone()
	{
	
		vib.vibrate(100);
		  if ((audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT)|| (audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) ) 
		   { 
		  
		   }
		   else  
		   {
			   song.start() ;
		   }
		     
		   finishAffinity();
		   	
		   count++;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me){
	    // Call onTouchEvent of SimpleGestureFilter class
	    this.detector.onTouchEvent(me);
	    // The gesture filter sees every touch first, and super still dispatches the touch to the
	    // keypad buttons.
	    return super.dispatchTouchEvent(me);
	}
	@Override
	public void onSwipe(int direction) 
	{
		// No direction has a case, so swipes reported by the filter have no effect.
		switch (direction) {
		
		
		
		
		

		}
	}
	
	@Override
	public void onDoubleTap() {
		Toast.makeText(this, "Double Tap", Toast.LENGTH_SHORT).show();
	
	}
	  /**
	   * An off-hook call state finishes this lock screen. Ringing and idle states are ignored.
	   */
	  class StateListener extends PhoneStateListener{

	        @Override
	        public void onCallStateChanged(int state, String incomingNumber) {

	            super.onCallStateChanged(state, incomingNumber);
	            switch(state){
	                case TelephonyManager.CALL_STATE_OFFHOOK:
	                    System.out.println("call Activity off hook");
	                   LockScreenAppActivity.this.finish();
	                    break;

	            default:
	                    break;
	            }
	        }
	    }
	@Override
    public void onBackPressed() {
        super.onBackPressed();
    }

	
	
}
