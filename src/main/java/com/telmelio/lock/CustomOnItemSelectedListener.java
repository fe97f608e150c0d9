/*
 * Records the wallpaper picked from a selection list in the static MyService.wallpaper, which
 * LockScreenAppActivity reads in onCreate to pick its background. It also previews the pick on the
 * selected row's view, and positions 0 to 11 each store their own index.
 */
package com.telmelio.lock;

import android.view.View;
import android.widget.AdapterView;

import com.zenrilix.pin.screen.lock.R;

public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
			
		
		// Position 3 shows b12 and positions 4 to 10 show b5 to b11. Position 11 stores 11 but
		// sets no background, and positions above 11 change nothing.
		switch(position) 
		{
		case 0: 
			MyService.wallpaper=0;
	
			view.setBackgroundResource(R.drawable.b1);
			
			;break;
		
		
		case 1: 
			MyService.wallpaper=1;
			view.setBackgroundResource(R.drawable.b2);
			;break;
		
		case 2: 
			MyService.wallpaper=2;
			view.setBackgroundResource(R.drawable.b3);
			;break;
			
			
		case 3: 
			MyService.wallpaper=3;
			view.setBackgroundResource(R.drawable.b12);
			;break;
		
		case 4: 
			MyService.wallpaper=4;
			view.setBackgroundResource(R.drawable.b5);
			;break;
		
		case 5: 
			MyService.wallpaper=5;
			view.setBackgroundResource(R.drawable.b6);
			;break;
		
		case 6: 
			MyService.wallpaper=6;
			view.setBackgroundResource(R.drawable.b7);
			;break;
		
		case 7: 
			MyService.wallpaper=7;
			view.setBackgroundResource(R.drawable.b8);
			;break;
		
		case 8: 
			MyService.wallpaper=8;
			view.setBackgroundResource(R.drawable.b9);
			;break;
		
		case 9: 
			MyService.wallpaper=9;
			view.setBackgroundResource(R.drawable.b10);
			;break;
		
		case 10: 
			MyService.wallpaper=10;
			view.setBackgroundResource(R.drawable.b11);
			;break;
			
		case 11: 
			MyService.wallpaper=11;
			;break;
			
			
	}
		
		
		

	}

	public void onNothingSelected(AdapterView<?> arg0) {
		
		
	}

}
