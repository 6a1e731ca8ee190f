/*
 * Lets the user choose what a schedule entry should apply: one of twelve stored presets, or a
 * plain normal, vibrate or silent ringer mode. Presets are read from "PrefPreset", and the choice
 * is written to "PrefSchedule" under the entry index passed as the "position" extra. Buttons 1 to
 * 12 show stored preset names and icons, and buttons 13 to 15 show the three ringer modes.
 * choosePreset saves the choice and closes the screen, or shows a toast and stays open for an
 * empty preset.
 */
package com.priroRex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class selectPreset extends Activity {
	/**
	 * Schedule entry being edited; a missing "position" extra gives 0.
	 */
	private int scheduleSlot;
	private SharedPreferences presetPrefs, schedulePrefs;
	/**
	 * Writes S<slot>_numPreset and S<slot>_icon; nothing reaches storage until commit in
	 * choosePreset.
	 */
	private SharedPreferences.Editor scheduleEditor;
	
	private ImageButton presetButton1, presetButton2, presetButton3, presetButton4,
		presetButton5, presetButton6, presetButton7, presetButton8, presetButton9,
		presetButton10, presetButton11, presetButton12, presetButton13, presetButton14,
		presetButton15;
	private TextView labelText1, labelText2, labelText3, labelText4, labelText5,
		labelText6, labelText7,labelText8,labelText9, labelText10, labelText11,
		labelText12, labelText13,labelText14,labelText15;
	
	/**
	 * x is a preset slot 0 to 11, or -1 silent, -2 vibrate, -3 normal. For a slot it stores x and
	 * copies the preset's icon index, e.g. entry 2 with x = 4 and P4_icon = 7 stores S2_numPreset
	 * = 4 and S2_icon = 7. For a mode it stores a drawable resource id in S<slot>_icon instead, so
	 * readers must check the sign of _numPreset before deciding how to read _icon.
	 */
	public final void choosePreset(int x) {
		// Icon 0, or a missing key, marks the preset as empty; the screen stays open so the user
		// can pick again.
		if ((x >= 0) && (presetPrefs.getInt("P" + x + "_icon", 0) == 0)) {
			// blank
			Toast.makeText(this, R.string.nopreset, Toast.LENGTH_SHORT).show();
		} else if (x >= 0) {
			scheduleEditor.putInt("S" + scheduleSlot + "_numPreset", x);
			// The icon is copied at selection time, so a later icon change on the preset does not
			// reach this schedule entry.
			scheduleEditor.putInt("S" + scheduleSlot + "_icon", presetPrefs.getInt("P" + x + "_icon", 0));
			scheduleEditor.commit();
			finish();
		} else if (x < 0) {
			// A negative value other than -1, -2 or -3 matches no case and writes nothing, yet
			// still commits and closes the screen.
			switch(x) {
			case -1: // silent mode
				scheduleEditor.putInt("S" + scheduleSlot + "_numPreset", x);
				scheduleEditor.putInt("S" + scheduleSlot + "_icon", R.drawable.p_silent);
				break;
			case -2: // vibrate mode
				scheduleEditor.putInt("S" + scheduleSlot + "_numPreset", x);
				scheduleEditor.putInt("S" + scheduleSlot + "_icon", R.drawable.p_vib);
				break;
			case -3: // normal mode
				scheduleEditor.putInt("S" + scheduleSlot + "_numPreset", x);
				scheduleEditor.putInt("S" + scheduleSlot + "_icon", R.drawable.p_norm);
				break;
			}
			scheduleEditor.commit();
			finish();
		}
	}
	
	// no action is performed here.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.select_preset);
			
	        // get the slot number from the extra passed by caller.
	        scheduleSlot = getIntent().getIntExtra("position", 0);
	        // Presets are only read here; all writes go to the schedule store.
	        presetPrefs = getSharedPreferences("PrefPreset", 0);
	        schedulePrefs = getSharedPreferences("PrefSchedule", 0);
	        scheduleEditor = schedulePrefs.edit();
	        
			// Buttons b1 to b12 stand for preset slots 0 to 11 and b13 to b15 for normal, vibrate
			// and silent; the vibrate and silent listeners pass -2 and -1 to choosePreset.
			presetButton1 = (ImageButton) findViewById(R.id.b1);
			presetButton1.setOnClickListener(new SelectPreset0Listener(this));
			
			presetButton2 = (ImageButton) findViewById(R.id.b2);
			presetButton2.setOnClickListener(new SelectPreset1Listener(this));
			
			presetButton3 = (ImageButton) findViewById(R.id.b3);
			presetButton3.setOnClickListener(new SelectPreset2Listener(this));
			
			presetButton4 = (ImageButton) findViewById(R.id.b4);
			presetButton4.setOnClickListener(new SelectPreset3Listener(this));
			
			presetButton5 = (ImageButton) findViewById(R.id.b5);
			presetButton5.setOnClickListener(new SelectPreset4Listener(this));
			
			presetButton6 = (ImageButton) findViewById(R.id.b6);
			presetButton6.setOnClickListener(new SelectPreset5Listener(this));
			
			presetButton7 = (ImageButton) findViewById(R.id.b7);
			presetButton7.setOnClickListener(new SelectPreset6Listener(this));
			
			presetButton8 = (ImageButton) findViewById(R.id.b8);
			presetButton8.setOnClickListener(new SelectPreset7Listener(this));
			
			presetButton9 = (ImageButton) findViewById(R.id.b9);
			presetButton9.setOnClickListener(new SelectPreset8Listener(this));
			
			presetButton10 = (ImageButton) findViewById(R.id.b10);
			presetButton10.setOnClickListener(new SlotNineListener(this));
			
			presetButton11 = (ImageButton) findViewById(R.id.b11);
			presetButton11.setOnClickListener(new SlotTenListener(this));
			
			presetButton12 = (ImageButton) findViewById(R.id.b12);
			presetButton12.setOnClickListener(new SlotElevenListener(this));
			
			presetButton13 = (ImageButton) findViewById(R.id.b13);
			presetButton13.setOnClickListener(new NormalSlotListener(this));
			
			presetButton14 = (ImageButton) findViewById(R.id.b14);
			presetButton14.setOnClickListener(new SelectPresetVibrateListener(this));
			
			presetButton15 = (ImageButton) findViewById(R.id.b15);
			presetButton15.setOnClickListener(new SelectPresetSilentListener(this));
			
			labelText1 = (TextView) findViewById(R.id.t1);
			labelText2 = (TextView) findViewById(R.id.t2);
			labelText3 = (TextView) findViewById(R.id.t3);
			labelText4 = (TextView) findViewById(R.id.t4);
			labelText5 = (TextView) findViewById(R.id.t5);
			labelText6 = (TextView) findViewById(R.id.t6);
			labelText7 = (TextView) findViewById(R.id.t7);
			labelText8 = (TextView) findViewById(R.id.t8);
			labelText9 = (TextView) findViewById(R.id.t9);
			labelText10 = (TextView) findViewById(R.id.t10);
			labelText11 = (TextView) findViewById(R.id.t11);
			labelText12 = (TextView) findViewById(R.id.t12);
			labelText13 = (TextView) findViewById(R.id.t13);
			labelText14 = (TextView) findViewById(R.id.t14);
			labelText15 = (TextView) findViewById(R.id.t15);
			
			// set initial values from the stored presets.
			labelText1.setText(presetPrefs.getString("P0_name", ""));
			// Labels and icons are filled once here and never refreshed, since there is no
			// onResume; an icon index outside ResourceIds.presetIcons would throw.
			presetButton1.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P0_icon", 0)]);
			labelText2.setText(presetPrefs.getString("P1_name", ""));
			presetButton2.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P1_icon", 0)]);
			labelText3.setText(presetPrefs.getString("P2_name", ""));
			presetButton3.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P2_icon", 0)]);
			labelText4.setText(presetPrefs.getString("P3_name", ""));
			presetButton4.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P3_icon", 0)]);
			labelText5.setText(presetPrefs.getString("P4_name", ""));
			presetButton5.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P4_icon", 0)]);
			labelText6.setText(presetPrefs.getString("P5_name", ""));
			presetButton6.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P5_icon", 0)]);
			labelText7.setText(presetPrefs.getString("P6_name", ""));
			presetButton7.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P6_icon", 0)]);
			labelText8.setText(presetPrefs.getString("P7_name", ""));
			presetButton8.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P7_icon", 0)]);
			labelText9.setText(presetPrefs.getString("P8_name", ""));
			presetButton9.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P8_icon", 0)]);
			labelText10.setText(presetPrefs.getString("P9_name", ""));
			presetButton10.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P9_icon", 0)]);
			labelText11.setText(presetPrefs.getString("P10_name", ""));
			presetButton11.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P10_icon", 0)]);
			labelText12.setText(presetPrefs.getString("P11_name", ""));
			presetButton12.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P11_icon", 0)]);
			// The three mode buttons use fixed strings and drawables, not stored preset data.
			labelText13.setText(getString(R.string.rm_norm));
			presetButton13.setImageResource(R.drawable.p_norm);
			labelText14.setText(getString(R.string.rm_vib));
			presetButton14.setImageResource(R.drawable.p_vib);
			labelText15.setText(getString(R.string.rm_silent));
			presetButton15.setImageResource(R.drawable.p_silent);
	 }
}
