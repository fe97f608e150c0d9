/*
 * Settings screen that turns the PIN lock on or off, takes a four-digit PIN and offers a list of
 * background pictures, with StartApp and AdMob ads around it. The checkbox state is kept in the
 * "SettingPreference" SharedPreferences under "checkboxPref", and turnOnOffLockScreen starts or
 * stops MyService from that value. A saved PIN is written through Database, either by savepass or
 * on back press. The passwordShown flag switches the view between the PIN entry and the spinner.
 */
package com.telmelio.lock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrilix.pin.screen.lock.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener {
	Spinner sp;
	Button button1,button2,passwordbutton;
	EditText numberpassword;
	
	SharedPreferences prefs;
	Boolean lockEnabled;
	
	RelativeLayout relativeopenscreenlock,password,doorView,barview,resetPassword,themeselect;
	CheckBox openscreenlock;
	TextView mesg;
	/**
	 * 0 while the spinner is shown and 1 while the PIN field and save button are shown. It flips
	 * on every checkbox change.
	 */
	int passwordShown=0;
	int againCheck=0;
	int passwordSaved=0;
	ImageView sound;
	 private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);

		setContentView(R.layout.activity_setting);
		StartAppAd.showSlider(SettingActivity.this);
		InitAdmobBanner();

		sp=(Spinner)findViewById(R.id.spinner1); 
		button1=(Button)findViewById(R.id.button1);
		button2=(Button)findViewById(R.id.button2);
		passwordbutton=(Button)findViewById(R.id.passwordbutton);
		numberpassword=(EditText)findViewById(R.id.password);
		mesg=(TextView)findViewById(R.id.textView1);
		
		// Eleven picture labels in list order. The chosen item is handled by
		// CustomOnItemSelectedListener.
		List<String> list = new ArrayList<String>();
		list.add("Picture 1");
		list.add("Picture 2");
		list.add("Picture 3");
		list.add("Picture 4");
		list.add("Picture 5");
		list.add("Picture 6");
		list.add("Picture 7");
		list.add("Picture 8");
		list.add("Picture 9");
		list.add("Picture 10");
		list.add("Picture 11");

		
		ArrayAdapter<String> data = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, list);
		data.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(data);
		
		CustomOnItemSelectedListener listener=new CustomOnItemSelectedListener();
		sp.setOnItemSelectedListener(listener);
		
		
		
			
		prefs = getSharedPreferences("SettingPreference",MODE_PRIVATE);
		
		barview=(RelativeLayout) findViewById(R.id.barview);
		
		relativeopenscreenlock = (RelativeLayout)findViewById(R.id.openscreenlock);
		openscreenlock = (CheckBox)findViewById(R.id.checkBox1);
		openscreenlock.setOnCheckedChangeListener(this);
		lockEnabled = prefs.getBoolean("checkboxPref", false);
		// Restores the saved checkbox state. Because the listener is already attached and
		// setChecked only notifies when the value changes, a stored true runs onCheckedChanged
		// once at startup.
		openscreenlock.setChecked(lockEnabled);
		
		if(prefs.getBoolean("checkboxPref", false)==false)// if checkbox is unchecked
			openscreenlock.setChecked(false);
		else
			openscreenlock.setChecked(true);
		
	
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		switch(buttonView.getId()){
		case R.id.checkBox1:{
			// The panel toggle follows passwordShown, not isChecked, so the PIN panel alternates
			// on each change whichever way the box moves. The field is pre-filled with "0000".
			if(passwordShown==0){
				
				
				passwordbutton.setVisibility(View.VISIBLE);
				numberpassword.setVisibility(View.VISIBLE);
				sp.setVisibility(View.GONE);
				numberpassword.setText("0000");
				passwordShown=1;

			}
			else {
				
				passwordbutton.setVisibility(View.GONE);
				numberpassword.setVisibility(View.GONE);
				sp.setVisibility(View.VISIBLE);
				passwordShown=0;
				
			}
		// Before "firstvalue" is set, a change only saves checkboxPref and marks firstvalue. After
		// that, each change also starts or stops MyService.
		if (prefs.getBoolean("firstvalue", false)){
			SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref", isChecked);
				editor.commit();
			turnOnOffLockScreen(); // turn on/off the Lock Screen service
			
		}
		else{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("checkboxPref", isChecked);
			editor.commit();
			
		SharedPreferences.Editor editor11 = prefs.edit();
		editor11.putBoolean("firstvalue", true);
		editor11.commit();
		}
			break;
			
		}
		}
	}
	public void turnOnOffLockScreen() {
		// Reads the stored flag rather than the checkbox, so checkboxPref must be committed before
		// this runs.
		if (prefs.getBoolean("checkboxPref", false) == true){ // if checkbox is checked start service

			Intent service = new Intent(SettingActivity.this, MyService.class);
			  startService(service);
			
		}

		else { // else stop the service
			Intent service = new Intent(SettingActivity.this, MyService.class);
			  stopService(service);
		}
	}
	
	public void savepass(View v){
		
		// Only exactly four characters are accepted. Otherwise a prompt is shown and nothing is
		// stored.
		if(numberpassword.getText().toString().length()==4){
		MyService.password_number= numberpassword.getText().toString();
		// Each character is converted with Character.getNumericValue, so "2580" gives 2, 5, 8 and
		// 0 in digit1 to digit4.
		MyService.digit1=Character.getNumericValue(  MyService.password_number.charAt(0));
		MyService.digit2=Character.getNumericValue(MyService.password_number.charAt(1));
		MyService.digit3=Character.getNumericValue(MyService.password_number.charAt(2));
		MyService.digit4=Character.getNumericValue(MyService.password_number.charAt(3));
		Database database = new Database(getApplicationContext());
		database.enter(numberpassword.getText().toString());
		Toast.makeText(getApplicationContext(), "Password Set : "+numberpassword.getText().toString(), Toast.LENGTH_LONG).show();
		// Starts or stops MyService according to the stored checkbox flag, then returns the view
		// to the spinner.
		turnOnOffLockScreen();
		passwordbutton.setVisibility(View.GONE);
		numberpassword.setVisibility(View.GONE);
		passwordSaved=1;
		sp.setVisibility(View.VISIBLE);
		}
		else{
			mesg.setText("Enter 4 Digits");
			mesg.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Returns true if startActivity succeeded and false if it threw any exception.
	 */
	private boolean MyStartActivity(Intent aIntent) {
		try
		{
			startActivity(aIntent);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
	@Override
	public void onResume() {
	    super.onResume();

	    // The StartApp ad follows this activity's resume and pause.
	    startAppAd.onResume();
	}

	@Override
	public void onPause() {
	    super.onPause();

	    startAppAd.onPause();
	}
	public void InitAdmobBanner() {
		
		AdView adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
}
	@Override
	public void onBackPressed() {
		
			
			// Leaving with four characters in the field saves them through Database as the PIN.
			// This path does not update MyService's static fields or start or stop the service.
			if(numberpassword.getText().toString().length()==4){
			Toast.makeText(getApplicationContext(), "Password Set : "+numberpassword.getText().toString(), Toast.LENGTH_LONG).show();
			Database database = new Database(getApplicationContext());
			database.enter(numberpassword.getText().toString());
			}
			finish();
			startAppAd.onBackPressed();
			super.onBackPressed();
			
		
		
	}



}
