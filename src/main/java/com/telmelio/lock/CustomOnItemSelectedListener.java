package com.telmelio.lock;

import android.view.View;
import android.widget.AdapterView;

import com.zenrilix.pin.screen.lock.R;

public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
			
		
		switch(position) 
		{
		case 0: 
			MyService.jk=0;
	
			view.setBackgroundResource(R.drawable.b1);
			
			;break;
		
		
		case 1: 
			MyService.jk=1;
			view.setBackgroundResource(R.drawable.b2);
			;break;
		
		case 2: 
			MyService.jk=2;
			view.setBackgroundResource(R.drawable.b3);
			;break;
			
			
		case 3: 
			MyService.jk=3;
			view.setBackgroundResource(R.drawable.b12);
			;break;
		
		case 4: 
			MyService.jk=4;
			view.setBackgroundResource(R.drawable.b5);
			;break;
		
		case 5: 
			MyService.jk=5;
			view.setBackgroundResource(R.drawable.b6);
			;break;
		
		case 6: 
			MyService.jk=6;
			view.setBackgroundResource(R.drawable.b7);
			;break;
		
		case 7: 
			MyService.jk=7;
			view.setBackgroundResource(R.drawable.b8);
			;break;
		
		case 8: 
			MyService.jk=8;
			view.setBackgroundResource(R.drawable.b9);
			;break;
		
		case 9: 
			MyService.jk=9;
			view.setBackgroundResource(R.drawable.b10);
			;break;
		
		case 10: 
			MyService.jk=10;
			view.setBackgroundResource(R.drawable.b11);
			;break;
			
		case 11: 
			MyService.jk=11;
			;break;
			
			
	}
		
		
		

	}

	public void onNothingSelected(AdapterView<?> arg0) {
		
		
	}

}
