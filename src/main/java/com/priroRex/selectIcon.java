/*
 * Lets the user pick one of 24 icons for a preset slot and saves the choice. The slot number
 * arrives in the "numPreset" extra, and each of the 24 buttons gets its own listener built with
 * this activity. saveIcon writes the chosen index to "P<slot>_icon" in the "PrefPreset" store and
 * closes the screen.
 */
package com.priroRex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageButton;

public class selectIcon extends Activity {
	/**
	 * Preset slot being edited, taken from the "numPreset" extra; a missing extra gives 0, so the
	 * icon would then be written to slot 0.
	 */
	private int presetSlot;
	private SharedPreferences presetPrefs;
	private SharedPreferences.Editor presetPrefsEditor;
	
	private ImageButton iconButton1, iconButton2, iconButton3, iconButton4,
		iconButton5, iconButton6, iconButton7, iconButton8, iconButton9,
		iconButton10, iconButton11, iconButton12,iconButton13, iconButton14,
		iconButton15, iconButton16, iconButton17, iconButton18,iconButton19,
		iconButton20, iconButton21,iconButton22,iconButton23,iconButton24;
	
	// set preset icon and close this activity.
	public final void saveIcon(int x) {
		// The value is an index into ResourceIds.presetIcons as read by presetQuick and
		// selectPreset; those screens treat 0 as an empty slot, so saving 0 would make the preset
		// read as unset.
		presetPrefsEditor.putInt("P" + presetSlot + "_icon", x);
		// commit finishes the write before finish, so the screen underneath sees the new index
		// when it rereads the store.
		presetPrefsEditor.commit();
		finish();
	}
	
	// no action is performed here.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        // The layout must be set before the findViewById lookups below can find the buttons.
	        setContentView(R.layout.select_icon);
			
	        // get the slot number from the extra passed by caller.
	        presetSlot = getIntent().getIntExtra("numPreset", 0);
	        
	        // Same store and key scheme as the preset screens, opened with MODE_PRIVATE, which is
	        // private to the app.
	        presetPrefs = getSharedPreferences("PrefPreset", MODE_PRIVATE);
			presetPrefsEditor = presetPrefs.edit();
			
			// Buttons b1 to b24 each get a distinct listener; the icon index each one passes to
			// saveIcon is set by that listener.
			iconButton1 = (ImageButton) findViewById(R.id.b1);
			iconButton1.setOnClickListener(new IconSelect1Listener(this));
			
			iconButton2 = (ImageButton) findViewById(R.id.b2);
			iconButton2.setOnClickListener(new IconSelect2Listener(this));
			
			iconButton3 = (ImageButton) findViewById(R.id.b3);
			iconButton3.setOnClickListener(new IconSelect3Listener(this));
			
			iconButton4 = (ImageButton) findViewById(R.id.b4);
			iconButton4.setOnClickListener(new IconSelect4Listener(this));
			
			iconButton5 = (ImageButton) findViewById(R.id.b5);
			iconButton5.setOnClickListener(new IconSelect5Listener(this));
			
			iconButton6 = (ImageButton) findViewById(R.id.b6);
			iconButton6.setOnClickListener(new IconSelect6Listener(this));
			
			iconButton7 = (ImageButton) findViewById(R.id.b7);
			iconButton7.setOnClickListener(new IconSelect7Listener(this));
			
			iconButton8 = (ImageButton) findViewById(R.id.b8);
			iconButton8.setOnClickListener(new IconSelect8Listener(this));
			
			iconButton9 = (ImageButton) findViewById(R.id.b9);
			iconButton9.setOnClickListener(new IconSelect9Listener(this));
			
			iconButton10 = (ImageButton) findViewById(R.id.b10);
			iconButton10.setOnClickListener(new IconSelect10Listener(this));
			
			iconButton11 = (ImageButton) findViewById(R.id.b11);
			iconButton11.setOnClickListener(new IconSelect11Listener(this));
			
			iconButton12 = (ImageButton) findViewById(R.id.b12);
			iconButton12.setOnClickListener(new IconSelect12Listener(this));
			
			iconButton13 = (ImageButton) findViewById(R.id.b13);
			iconButton13.setOnClickListener(new IconSelect13Listener(this));
			
			iconButton14 = (ImageButton) findViewById(R.id.b14);
			iconButton14.setOnClickListener(new IconSelect14Listener(this));
			
			iconButton15 = (ImageButton) findViewById(R.id.b15);
			iconButton15.setOnClickListener(new IconSelect15Listener(this));
			
			iconButton16 = (ImageButton) findViewById(R.id.b16);
			iconButton16.setOnClickListener(new IconSelect16Listener(this));
			
			iconButton17 = (ImageButton) findViewById(R.id.b17);
			iconButton17.setOnClickListener(new IconSelect17Listener(this));
			
			iconButton18 = (ImageButton) findViewById(R.id.b18);
			iconButton18.setOnClickListener(new IconSelect18Listener(this));
			
			iconButton19 = (ImageButton) findViewById(R.id.b19);
			iconButton19.setOnClickListener(new IconSelect19Listener(this));
			
			iconButton20 = (ImageButton) findViewById(R.id.b20);
			iconButton20.setOnClickListener(new IconSelect20Listener(this));
			
			iconButton21 = (ImageButton) findViewById(R.id.b21);
			iconButton21.setOnClickListener(new IconSelect21Listener(this));
			
			iconButton22 = (ImageButton) findViewById(R.id.b22);
			iconButton22.setOnClickListener(new IconSelect22Listener(this));
			
			iconButton23 = (ImageButton) findViewById(R.id.b23);
			iconButton23.setOnClickListener(new IconSelect23Listener(this));
		
			iconButton24 = (ImageButton) findViewById(R.id.b24);
			iconButton24.setOnClickListener(new IconSelect24Listener(this));
	 }
}
