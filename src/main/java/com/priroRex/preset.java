/*
 * Shows twelve preset slots, each an icon button with a name, filled from the "PrefPreset"
 * preferences, with buttons to edit, apply, delete and exit. On first launch onCreate seeds three
 * sample presets and blank slots 3 to 8, using VolumeController for the maximum volumes. Slot
 * listeners, the slot methods and openEditor share selectedSlot, which openEditor hands to
 * presetEdit. The slots are reread from preferences on create and on every resume, so changes made
 * in the editor appear on return.
 */
package com.priroRex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class preset extends Activity {	

    /**
     * Built in onCreate before the seeding step, which needs the maximum volume of each stream.
     */
    VolumeController volumeHelper;
    SharedPreferences presetPrefs;
	SharedPreferences soundPrefs;
	/**
	 * Editor for presetPrefs, created once in onCreate and used for the first-run seeding.
	 */
	SharedPreferences.Editor prefsEditor;
    private Intent editIntent;
    
    // For buttons
    private TextView slotName1, slotName2, slotName3, slotName4, slotName5, slotName6, slotName7, slotName8, slotName9, slotName10, slotName11, slotName12;

    private ImageButton slotButton1, slotButton2, slotButton3, slotButton4, slotButton5, slotButton6, slotButton7, slotButton8, slotButton9, slotButton10, slotButton11, slotButton12;
    private Button editButton, applyButton, deleteButton, exitButton;
    
    /**
     * 99 means no slot is chosen; any value of 12 or more makes openEditor show a toast instead of
     * opening the editor.
     */
    int selectedSlot = 99;
    /**
     * Index into ResourceIds.buttonIcons, replaced in onCreate by the "COLOR" value from PrefSound
     * (default "2").
     */
    private int colorIndex = 2;
    
    /**
     * Slot n (1 to 12) reads keys P(n-1)_name and P(n-1)_icon. Missing keys give an empty name and
     * icon index 0, which covers slots 9 to 11, never seeded by onCreate.
     */
    public final void refreshSlots() {
		slotName1.setText(presetPrefs.getString("P0_name",""));
		slotButton1.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P0_icon",0)]);
		
		slotName2.setText(presetPrefs.getString("P1_name",""));
		slotButton2.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P1_icon",0)]);
		
		slotName3.setText(presetPrefs.getString("P2_name",""));
		slotButton3.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P2_icon",0)]);
		
		slotName4.setText(presetPrefs.getString("P3_name",""));
		slotButton4.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P3_icon",0)]);
		
		slotName5.setText(presetPrefs.getString("P4_name",""));
		slotButton5.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P4_icon",0)]);
		
		slotName6.setText(presetPrefs.getString("P5_name",""));
		slotButton6.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P5_icon",0)]);
		
		slotName7.setText(presetPrefs.getString("P6_name",""));
		slotButton7.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P6_icon",0)]);
		
		slotName8.setText(presetPrefs.getString("P7_name",""));
		slotButton8.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P7_icon",0)]);
		
		slotName9.setText(presetPrefs.getString("P8_name",""));
		slotButton9.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P8_icon",0)]);
		
		slotName10.setText(presetPrefs.getString("P9_name",""));
		slotButton10.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P9_icon",0)]);
		
		slotName11.setText(presetPrefs.getString("P10_name",""));
		slotButton11.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P10_icon",0)]);
		
		slotName12.setText(presetPrefs.getString("P11_name",""));
		slotButton12.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt("P11_icon",0)]);
    }
    
    /**
     * Resets one slot's background to the plain button drawable; an index outside 0 to 11 matches
     * no case and does nothing.
     */
    public final void clearSlotHighlight(int index) {
		switch (index) {
		case 0:
			slotButton1.setBackgroundResource(R.drawable.button);
			break;
		case 1:
			slotButton2.setBackgroundResource(R.drawable.button);
			break;
		case 2:
			slotButton3.setBackgroundResource(R.drawable.button);
			break;
		case 3:
			slotButton4.setBackgroundResource(R.drawable.button);
			break;
		case 4:
			slotButton5.setBackgroundResource(R.drawable.button);
			break;
		case 5:
			slotButton6.setBackgroundResource(R.drawable.button);
			break;
		case 6:
			slotButton7.setBackgroundResource(R.drawable.button);
			break;
		case 7:
			slotButton8.setBackgroundResource(R.drawable.button);
			break;
		case 8:
			slotButton9.setBackgroundResource(R.drawable.button);
			break;
		case 9:
			slotButton10.setBackgroundResource(R.drawable.button);
			break;
		case 10:
			slotButton11.setBackgroundResource(R.drawable.button);
			break;
		case 11:
			slotButton12.setBackgroundResource(R.drawable.button);
			break;
		}
    }
    
    /**
     * Passes the slot through the "numPreset" extra to presetEdit; with no slot chosen (the
     * starting 99) only a short toast appears.
     */
    public final void openEditor() {
    	if (selectedSlot < 12) {
			editIntent = new Intent(preset.this, presetEdit.class);
	  		editIntent.putExtra("numPreset", selectedSlot);
			startActivity(editIntent);    		
		} else {
			Toast.makeText(preset.this, R.string.select, Toast.LENGTH_SHORT).show();
		}
    }
    
    /**
     * Paints one slot with the background picked by colorIndex, so the current colour choice marks
     * the slot; an index outside 0 to 11 changes nothing.
     */
    public final void applySlotColor(int index) {
    	int resID = ResourceIds.buttonIcons[colorIndex];
		switch (index) {
		case 0:
			slotButton1.setBackgroundResource(resID);
			break;
		case 1:
			slotButton2.setBackgroundResource(resID);
			break;
		case 2:
			slotButton3.setBackgroundResource(resID);
			break;
		case 3:
			slotButton4.setBackgroundResource(resID);
			break;
		case 4:
			slotButton5.setBackgroundResource(resID);
			break;
		case 5:
			slotButton6.setBackgroundResource(resID);
			break;
		case 6:
			slotButton7.setBackgroundResource(resID);
			break;
		case 7:
			slotButton8.setBackgroundResource(resID);
			break;
		case 8:
			slotButton9.setBackgroundResource(resID);
			break;
		case 9:
			slotButton10.setBackgroundResource(resID);
			break;
		case 10:
			slotButton11.setBackgroundResource(resID);
			break;
		case 11:
			slotButton12.setBackgroundResource(resID);
			break;
		}
    }

    /** Called on the first activity creation. */
    @Override
    public void onCreate (Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// The layout must be set before any findViewById call further down.
    	this.setContentView(R.layout.preset_main);
    	
		volumeHelper = new VolumeController(this);
    	presetPrefs = getSharedPreferences("PrefPreset", MODE_PRIVATE);
    	soundPrefs = getSharedPreferences("PrefSound", MODE_PRIVATE);
    	prefsEditor = presetPrefs.edit();
    	
		// COLOR is stored as a string and parsed here; a non-numeric value would throw
		// NumberFormatException.
		colorIndex = Integer.parseInt(soundPrefs.getString("COLOR", "2"));
    	
    	
    	// EXIST is set to 1 on the first run, so the sample presets are written once and later
    	// edits are not overwritten.
    	if (presetPrefs.getInt("EXIST", 0) != 1) {
    		prefsEditor.putInt("EXIST", 1);
    		
    		prefsEditor.putString("P0_name", getString(R.string.sunday));
	        prefsEditor.putInt("P0_icon", 3);
	        // Preset 0 uses the maximum for media, ring, notification, in-call and system, with
	        // the alarm at 0 and both vibrate flags on.
	        prefsEditor.putInt("P0_media", volumeHelper.getMaxVolume(AudioManager.STREAM_MUSIC));
	        prefsEditor.putInt("P0_ring", volumeHelper.getMaxVolume(AudioManager.STREAM_RING));
	        prefsEditor.putInt("P0_noti", volumeHelper.getMaxVolume(AudioManager.STREAM_NOTIFICATION));
	        prefsEditor.putInt("P0_incall", volumeHelper.getMaxVolume(AudioManager.STREAM_VOICE_CALL));
	        prefsEditor.putInt("P0_alarm", 0);
	        prefsEditor.putInt("P0_system", volumeHelper.getMaxVolume(AudioManager.STREAM_SYSTEM));
	        prefsEditor.putBoolean("P0_vibring", true);
	        prefsEditor.putBoolean("P0_vibnoti", true);

	        prefsEditor.putString("P1_name", getString(R.string.work));
	        prefsEditor.putInt("P1_icon", 6);
	        // Preset 1 sets media and system to 0 and the other streams to their maximum, with
	        // vibration off.
	        prefsEditor.putInt("P1_media", 0);
	        prefsEditor.putInt("P1_ring", volumeHelper.getMaxVolume(AudioManager.STREAM_RING));
	        prefsEditor.putInt("P1_noti", volumeHelper.getMaxVolume(AudioManager.STREAM_NOTIFICATION));
	        prefsEditor.putInt("P1_incall", volumeHelper.getMaxVolume(AudioManager.STREAM_VOICE_CALL));
	        prefsEditor.putInt("P1_alarm", volumeHelper.getMaxVolume(AudioManager.STREAM_ALARM));
	        prefsEditor.putInt("P1_system", 0);
	        prefsEditor.putBoolean("P1_vibring", false);
	        prefsEditor.putBoolean("P1_vibnoti", false);
	        
	        prefsEditor.putString("P2_name", getString(R.string.school));
	        prefsEditor.putInt("P2_icon", 2);
	        // Preset 2 sets every stream to a third of its maximum, rounded down by integer
	        // division: a maximum of 15 gives 5, a maximum of 7 gives 2.
	        prefsEditor.putInt("P2_media", volumeHelper.getMaxVolume(AudioManager.STREAM_MUSIC)/3);
	        prefsEditor.putInt("P2_ring", volumeHelper.getMaxVolume(AudioManager.STREAM_RING)/3);
	        prefsEditor.putInt("P2_noti", volumeHelper.getMaxVolume(AudioManager.STREAM_NOTIFICATION)/3);
	        prefsEditor.putInt("P2_incall", volumeHelper.getMaxVolume(AudioManager.STREAM_VOICE_CALL)/3);
	        prefsEditor.putInt("P2_alarm", volumeHelper.getMaxVolume(AudioManager.STREAM_ALARM)/3);
	        prefsEditor.putInt("P2_system", volumeHelper.getMaxVolume(AudioManager.STREAM_SYSTEM)/3);
	        prefsEditor.putBoolean("P2_vibring", true);
	        prefsEditor.putBoolean("P2_vibnoti", true);
	        
	        // Slots 3 to 8 are written blank with all levels at 0; slots 9 to 11 get no keys and
	        // rely on the defaults in refreshSlots.
	        for (int i=3;i<9;i++) {
	        	prefsEditor.putString("P"+i+"_name", "");
		        prefsEditor.putInt("P"+i+"_icon", 0);
		        prefsEditor.putInt("P"+i+"_media", 0);
		        prefsEditor.putInt("P"+i+"_ring", 0);
		        prefsEditor.putInt("P"+i+"_noti", 0);
		        prefsEditor.putInt("P"+i+"_incall", 0);
		        prefsEditor.putInt("P"+i+"_alarm", 0);
		        prefsEditor.putInt("P"+i+"_system", 0);
		        prefsEditor.putBoolean("P"+i+"_vibring", false);
		        prefsEditor.putBoolean("P"+i+"_vibnoti", false);
	        }
	        
	        // Nothing queued on the editor reaches the preferences until commit runs.
	        prefsEditor.commit();
	        prefsEditor.commit();
    	}
    	
    	
    	// The button for slot n gets PresetSlot(n-1)Listener, matching the zero-based P0 to P11
    	// keys.
    	slotButton1 = (ImageButton) findViewById(R.id.p1);
    	slotButton1.setOnClickListener(new PresetSlot0Listener(this));

    	slotButton2 = (ImageButton) findViewById(R.id.p2);
    	slotButton2.setOnClickListener(new PresetSlot1Listener(this));
    	
    	slotButton3 = (ImageButton) findViewById(R.id.p3);
    	slotButton3.setOnClickListener(new PresetSlot2Listener(this));
    	
    	slotButton4 = (ImageButton) findViewById(R.id.p4);
    	slotButton4.setOnClickListener(new PresetSlot3Listener(this));
    	
    	slotButton5 = (ImageButton) findViewById(R.id.p5);
    	slotButton5.setOnClickListener(new PresetSlot4Listener(this));
    	
    	slotButton6 = (ImageButton) findViewById(R.id.p6);
    	slotButton6.setOnClickListener(new PresetSlot5Listener(this));
    	
    	slotButton7 = (ImageButton) findViewById(R.id.p7);
    	slotButton7.setOnClickListener(new PresetSlot6Listener(this));
    	
    	slotButton8 = (ImageButton) findViewById(R.id.p8);
    	slotButton8.setOnClickListener(new PresetSlot7Listener(this));
    	
    	slotButton9 = (ImageButton) findViewById(R.id.p9);
    	slotButton9.setOnClickListener(new PresetSlot8Listener(this));
    	
    	slotButton10 = (ImageButton) findViewById(R.id.p10);
    	slotButton10.setOnClickListener(new PresetSlot9Listener(this));

    	slotButton11 = (ImageButton) findViewById(R.id.p11);
    	slotButton11.setOnClickListener(new PresetSlot10Listener(this));

    	slotButton12 = (ImageButton) findViewById(R.id.p12);
    	slotButton12.setOnClickListener(new PresetSlot11Listener(this));
    	
    	// Edit, apply, exit and delete each get a listener that holds this activity.
    	editButton = (Button) findViewById(R.id.pb_edit);
    	editButton.setOnClickListener(new PresetOpenEditorClickListener(this));
    	
    	applyButton = (Button) findViewById(R.id.pb_apply);
    	applyButton.setOnClickListener(new PresetApplyClickListener(this));
    	
    	exitButton = (Button) findViewById(R.id.pb_exit);
    	exitButton.setOnClickListener(new PresetDoneClickListener(this));
    	
    	deleteButton = (Button) findViewById(R.id.pb_delete);
    	deleteButton.setOnClickListener(new PresetDeleteClickListener(this));
    	
    	// The name views must be found before refreshSlots below, which writes into every one of
    	// them.
    	slotName1 = (TextView) findViewById(R.id.t1);
    	slotName2 = (TextView) findViewById(R.id.t2);
    	slotName3 = (TextView) findViewById(R.id.t3);
    	slotName4 = (TextView) findViewById(R.id.t4);
    	slotName5 = (TextView) findViewById(R.id.t5);
    	slotName6 = (TextView) findViewById(R.id.t6);
    	slotName7 = (TextView) findViewById(R.id.t7);
    	slotName8 = (TextView) findViewById(R.id.t8);
    	slotName9 = (TextView) findViewById(R.id.t9);
    	slotName10 = (TextView) findViewById(R.id.t10);
    	slotName11 = (TextView) findViewById(R.id.t11);
    	slotName12 = (TextView) findViewById(R.id.t12);
    	
    	// Fills names and icons now that every view reference is set.
    	refreshSlots();
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Key presses get the default Activity handling.
    	return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume () {
    	// Rereads every slot so names or icons changed in presetEdit show up when this activity
    	// comes back.
    	refreshSlots();
    	super.onResume();
    }
}
