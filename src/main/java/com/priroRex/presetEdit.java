/*
 * An Android screen for editing one stored sound preset, selected by the "numPreset" intent extra.
 * onCreate opens two SharedPreferences files and writes default presets the first time it runs,
 * then initViews loads the preset's volumes, stream selections, vibrate settings, ringer mode and
 * icon into fields and wires every widget to a listener object that receives this activity. The
 * listeners call back into the public methods here (applyMode, applyStreamEnabled,
 * updateVolumeLabel, updateVibrateIcons, refreshAll, showVibrateDialog, openIconPicker), and those
 * methods redraw the widgets from the shared int and boolean fields. onResume reloads the icon
 * index, so a change made in the icon picker shows up when the user returns.
 */
package com.priroRex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class presetEdit extends Activity{
	
	/**
	 * Keys in this file are built as "P" + preset number + "_" + setting, so preset 4's media
	 * volume is stored under "P4_media".
	 */
	SharedPreferences presetPrefs; // Preference for P0~P11
	SharedPreferences.Editor presetEditor;
	
	/**
	 * Only its "COLOR" string is read here, and it is parsed into colorIndex.
	 */
	private SharedPreferences soundPrefs; // Preference for Sound
	
	/**
	 * Supplies each stream's maximum volume, which becomes that seek bar's max and the divisor
	 * shown in its label.
	 */
	private VolumeController volumeLimits;
	private Display display;
	private float displayDensity;
	
	/**
	 * The preset being edited, taken from the "numPreset" extra with a default of 0, and passed
	 * back out under the same key to the icon picker.
	 */
	int presetIndex = 0;
	private int colorIndex = 0;
	/**
	 * Index into ResourceIds.presetIcons. A stored value of 0 counts as unset.
	 */
	int iconIndex;
	
	EditText nameEdit;
	
	private SeekBar mediaSeek;
	private SeekBar ringSeek;
	private SeekBar notiSeek;
	private SeekBar incallSeek;
	private SeekBar alarmSeek;
	private SeekBar systemSeek;

	private CheckBox mediaCheck;
	private CheckBox ringCheck;
	private CheckBox notiCheck;
	private CheckBox incallCheck;
	private CheckBox alarmCheck;
	private CheckBox systemCheck;

	private ImageButton vibRingButton;
	private ImageButton vibNotiButton;
	private ImageButton normalModeButton;
	private ImageButton vibModeButton;
	private ImageButton silentModeButton;
	private ImageButton iconButton;
	
	private Button editIconButton;
	private Button saveButton;
	
	private ImageView vibRingIcon;
	private ImageView vibNotiIcon;
	private ImageView muteMediaIcon;
	private ImageView muteIncallIcon;
	private ImageView muteAlarmIcon;
	private ImageView muteSystemIcon;

	private TextView mediaLabel;
	private TextView ringLabel;
	private TextView notiLabel;
	private TextView incallLabel;
	private TextView alarmLabel;
	private TextView systemLabel;

	private Drawable mediaProgressDrawable;
	private Drawable ringProgressDrawable;
	private Drawable notiProgressDrawable;
	private Drawable incallProgressDrawable;
	private Drawable alarmProgressDrawable;
	private Drawable systemProgressDrawable;
	
	/**
	 * Filled once in initViews and never changed afterwards, so seek bar ranges and labels stay
	 * fixed for the life of the screen.
	 */
	private int mediaMax;
	private int ringMax;
	private int notiMax;
	private int incallMax;
	private int alarmMax;
	private int systemMax;
	
	private int savedMediaProgress = 0;
	private int savedRingProgress = 0;
	private int savedNotiProgress = 0;
	private int savedIncallProgress = 0;
	
	/**
	 * Copies of vibRingMode and vibNotiMode taken when vibrate mode forces both to 1, so that
	 * leaving that mode can put them back.
	 */
	private int savedVibRingMode = 0;
	private int savedVibNotiMode = 0;
	
	/**
	 * True while vibrate mode holds the forced vibrate values. It makes sure the originals are
	 * saved only once and restored only once.
	 */
	private boolean modeOverridden = false;
	
	/**
	 * The preset's volumes in this editor. Seek bars and labels are drawn from these fields, and
	 * disabling a stream leaves them unchanged.
	 */
	int mediaVol, ringVol, notiVol, incallVol, alarmVol, systemVol;
	/**
	 * 0 means off, 1 means always on, and 2 means on only in silent mode. This order matches the
	 * choices in showVibrateDialog and the checks in updateVibrateIcons.
	 */
	int vibRingMode, vibNotiMode;
	/* [0]incall [1]system [2]ring [3]media [4]alarm [5]noti */
	boolean[] selectedStreams = new boolean[6];
	/**
	 * Precondition: soundPrefs, presetPrefs, volumeLimits and nameEdit must already be set, which
	 * onCreate does before calling this. The steps load the fields first and only then draw from
	 * them, because the update methods read the fields and not the widgets.
	 */
	private void initViews(){
		vibRingIcon = (ImageView)findViewById(R.id.vibemode_ring1);
		vibNotiIcon = (ImageView)findViewById(R.id.vibemode_noti1);
		
		muteMediaIcon = (ImageView)findViewById(R.id.mute_media1);
		muteIncallIcon = (ImageView)findViewById(R.id.mute_incall1);
		muteAlarmIcon = (ImageView)findViewById(R.id.mute_alarm1);
		muteSystemIcon = (ImageView)findViewById(R.id.mute_system1);
		
		incallLabel = (TextView)findViewById(R.id.txt_inc11);
		systemLabel = (TextView)findViewById(R.id.txt_sys11);
		ringLabel = (TextView)findViewById(R.id.txt_rin11);
		mediaLabel = (TextView)findViewById(R.id.txt_med11);
		alarmLabel = (TextView)findViewById(R.id.txt_ala11);
		notiLabel = (TextView)findViewById(R.id.txt_not11);
		
		mediaSeek = (SeekBar) findViewById(R.id.ps_media);
		ringSeek = (SeekBar) findViewById(R.id.ps_ring);
		notiSeek = (SeekBar) findViewById(R.id.ps_noti);
		incallSeek = (SeekBar) findViewById(R.id.ps_incall);
		alarmSeek = (SeekBar) findViewById(R.id.ps_alarm);
		systemSeek = (SeekBar) findViewById(R.id.ps_system);
		
    	/* Load Values from SharedPreference */
		presetIndex = getIntent().getIntExtra("numPreset", 0);
		
		// A stored value that is not a number makes parseInt throw, and an out-of-range number
		// fails later on the ResourceIds array lookups.
		colorIndex = Integer.parseInt(soundPrefs.getString("COLOR", "2")); 
		/* Default value in case of failure getting the pref value */
		
		mediaMax = volumeLimits.getMaxVolume(AudioManager.STREAM_MUSIC);
		ringMax = volumeLimits.getMaxVolume(AudioManager.STREAM_RING);
		notiMax = volumeLimits.getMaxVolume(AudioManager.STREAM_NOTIFICATION);
		incallMax = volumeLimits.getMaxVolume(AudioManager.STREAM_VOICE_CALL);
		alarmMax = volumeLimits.getMaxVolume(AudioManager.STREAM_ALARM);
		systemMax = volumeLimits.getMaxVolume(AudioManager.STREAM_SYSTEM);
		
    	if (presetPrefs.getString("P"+presetIndex+"_name","") != "")
    		nameEdit.setText(presetPrefs.getString("P"+presetIndex+"_name",""));
    	// If no icon is stored, or 0 is stored, the editor shows icon 16 instead.
    	if (presetPrefs.getInt("P"+presetIndex+"_icon", 0) != 0)
    		iconIndex = presetPrefs.getInt("P"+presetIndex+"_icon", 0);
    	else
        	iconIndex = 16;

    	// A missing key reads as volume 1. Presets created on first run always have these keys, so
    	// for them the default is not used.
    	mediaVol = presetPrefs.getInt("P"+presetIndex+"_media", 1); 
    	ringVol = presetPrefs.getInt("P"+presetIndex+"_ring", 1);
    	notiVol = presetPrefs.getInt("P"+presetIndex+"_noti", 1);
    	incallVol = presetPrefs.getInt("P"+presetIndex+"_incall", 1);
    	alarmVol = presetPrefs.getInt("P"+presetIndex+"_alarm", 1);
    	systemVol = presetPrefs.getInt("P"+presetIndex+"_system", 1);
    	
		/* vibring / vibnoti may be stored as booleans instead of ints */

		try {
			// Presets 3 to 8 are seeded with booleans, so getInt on their keys throws
			// ClassCastException and control moves to the catch block.
			vibRingMode = presetPrefs.getInt("P"+presetIndex+"_vibring", 2);
        	vibNotiMode = presetPrefs.getInt("P"+presetIndex+"_vibnoti", 2);
		} catch (ClassCastException e) {
			// A boolean true becomes 1 (always on) and false becomes 0 (off), so the value 2 can
			// never come from this path.
			vibRingMode = presetPrefs.getBoolean("P"+presetIndex+"_vibring", false) ? 1 : 0;
        	vibNotiMode = presetPrefs.getBoolean("P"+presetIndex+"_vibnoti", false) ? 1 : 0;
		}

		// Streams with no stored selection start as selected. Keys run from "_selected_0" to
		// "_selected_5" and follow the array's index order.
		for (int i = 0; i < 6; i++)
			selectedStreams[i] = presetPrefs.getBoolean("P"+presetIndex+"_selected_"+i, true);

        // The default of 2 opens a preset with no stored mode in normal mode.
        mode = presetPrefs.getInt("P"+presetIndex+"_mode", 2);

        // Each checkbox is matched to its selectedStreams slot, for example media to slot 3 and
        // noti to slot 5. The number in each listener's class name is the same slot.
        mediaCheck = (CheckBox) findViewById(R.id.cb_media);
        mediaCheck.setChecked(selectedStreams[3]);
        mediaCheck.setOnCheckedChangeListener(new PresetEditCheck3Listener(this));
        
        ringCheck = (CheckBox) findViewById(R.id.cb_ring);
        ringCheck.setChecked(selectedStreams[2]);
        ringCheck.setOnCheckedChangeListener(new PresetEditCheck2Listener(this));

        notiCheck = (CheckBox) findViewById(R.id.cb_noti);
        notiCheck.setChecked(selectedStreams[5]);
        notiCheck.setOnCheckedChangeListener(new PresetEditCheck5Listener(this));

        incallCheck = (CheckBox) findViewById(R.id.cb_incall);
        incallCheck.setChecked(selectedStreams[0]);
        incallCheck.setOnCheckedChangeListener(new PresetEditCheck0Listener(this));

        alarmCheck = (CheckBox) findViewById(R.id.cb_alarm);
        alarmCheck.setChecked(selectedStreams[4]);
        alarmCheck.setOnCheckedChangeListener(new PresetEditCheck4Listener(this));

        systemCheck = (CheckBox) findViewById(R.id.cb_system);
        systemCheck.setChecked(selectedStreams[1]);
        systemCheck.setOnCheckedChangeListener(new PresetEditCheck1Listener(this));

        // Each max must be set before applyStreamEnabled sets progress further down, or the
        // progress is clamped to the seek bar's default range.
        mediaSeek.setMax(mediaMax);
        mediaSeek.setOnSeekBarChangeListener(new PresetEditMediaSeekListener(this));
        ringSeek.setMax(ringMax);
        ringSeek.setOnSeekBarChangeListener(new PresetEditRingSeekListener(this));
        notiSeek.setMax(notiMax);
        notiSeek.setOnSeekBarChangeListener(new PresetEditNotiSeekListener(this));
        incallSeek.setMax(incallMax);
        incallSeek.setOnSeekBarChangeListener(new PresetEditIncallSeekListener(this));
        alarmSeek.setMax(alarmMax);
        alarmSeek.setOnSeekBarChangeListener(new PresetEditAlarmSeekListener(this));
        systemSeek.setMax(systemMax);
        systemSeek.setOnSeekBarChangeListener(new PresetEditSystemSeekListener(this));
        
        normalModeButton = (ImageButton)findViewById(R.id.mb_normal);
        normalModeButton.setOnClickListener(new PresetEditNormalModeListener(this));
        vibModeButton = (ImageButton)findViewById(R.id.mb_vib);
        vibModeButton.setOnClickListener(new PresetEditVibrateModeListener(this));
        silentModeButton = (ImageButton)findViewById(R.id.mb_silent);
        silentModeButton.setOnClickListener(new PresetEditSilentModeListener(this));
        
        vibRingButton = (ImageButton)findViewById(R.id.vb_ring);
        vibRingButton.setOnClickListener(new PresetEditRingVibrateListener(this));
        vibNotiButton = (ImageButton)findViewById(R.id.vb_noti);
        vibNotiButton.setOnClickListener(new PresetEditNotiVibrateListener(this));
        
        iconButton = (ImageButton)findViewById(R.id.icon);
        iconButton.setOnClickListener(new PresetEditIconClickListener(this));
        
        editIconButton = (Button)findViewById(R.id.editicon);
        editIconButton.setOnClickListener(new PresetEditChangeIconListener(this));
        
        saveButton = (Button)findViewById(R.id.save);
        saveButton.setOnClickListener(new PresetEditSaveListener(this));
        
        // colorIndex chooses the theme version of each icon. All the ResourceIds arrays used here
        // are indexed by that same value.
        muteMediaIcon.setImageResource(ResourceIds.muteIcons[colorIndex]);
        muteIncallIcon.setImageResource(ResourceIds.muteIcons[colorIndex]);
        muteAlarmIcon.setImageResource(ResourceIds.muteIcons[colorIndex]);
        muteSystemIcon.setImageResource(ResourceIds.muteIcons[colorIndex]);
        
        // getDrawable is called once for each seek bar, so each bar gets its own drawable instead
        // of six bars sharing one object.
        mediaProgressDrawable = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
        ringProgressDrawable = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
        notiProgressDrawable = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
        incallProgressDrawable = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
        alarmProgressDrawable = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
        systemProgressDrawable = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
        
        mediaSeek.setProgressDrawable(mediaProgressDrawable);
        ringSeek.setProgressDrawable(ringProgressDrawable);
        notiSeek.setProgressDrawable(notiProgressDrawable);
        incallSeek.setProgressDrawable(incallProgressDrawable);
        alarmSeek.setProgressDrawable(alarmProgressDrawable);
        systemSeek.setProgressDrawable(systemProgressDrawable);
        
        // This runs before applyMode, so at this point the icons reflect the stored vibrate values
        // and the field mode.
        updateVibrateIcons();
        updateIconVisibility();
        
        // Each stream's label shows vol/max, and its seek bar is enabled with its volume or
        // disabled at 0, depending on whether the stream is selected.
        for (int i = 0; i < 6; i++) {
            updateVolumeLabel(i);
            applyStreamEnabled(i, selectedStreams[i]);
        }
		iconButton.setImageResource(ResourceIds.presetIcons[iconIndex]);
		// This comes after applyStreamEnabled on purpose. In silent or vibrate mode it then
		// disables the system, ring and noti bars even when they are selected.
		applyMode(mode);
        updateVibrateIcons();
        updateIconVisibility();
	}
	
    /**
     * Shows the mute icon for a stream only when its volume is 0. The loop visits indices 0, 1, 3
     * and 4, which are incall, system, media and alarm; ring and noti have no mute icon.
     */
    private void updateIconVisibility() {
    	for (int index = 0; index < 5; index++) {
    		switch (index) {
    		case 0:
    			if (incallVol == 0) muteIncallIcon.setVisibility(View.VISIBLE);
    			else muteIncallIcon.setVisibility(View.INVISIBLE);
    			break;
    		case 1:
    			if (systemVol == 0) muteSystemIcon.setVisibility(View.VISIBLE);
    			else muteSystemIcon.setVisibility(View.INVISIBLE);
    			break;
    		case 3:
    			if (mediaVol == 0) muteMediaIcon.setVisibility(View.VISIBLE);
    			else muteMediaIcon.setVisibility(View.INVISIBLE);
    			break;
    		case 4:
    			if (alarmVol == 0) muteAlarmIcon.setVisibility(View.VISIBLE);
    			else muteAlarmIcon.setVisibility(View.INVISIBLE);
    			break;
    		}
    		// Moving index from 1 to 2 here, followed by the loop's own increment, skips index 2
    		// (ring). Index 5 (noti) is never reached because the loop stops before 5.
    		if (index == 1) index++;
    	}
    }
    /**
     * Redraws only the vibrate icons and mute icons. Labels and seek progress need separate calls.
     */
    public final void refreshAll() {
		updateVibrateIcons();
		updateIconVisibility();
    }
	/**
	 * The label is built from the fields, not the seek bar. For example, mediaVol 5 with mediaMax
	 * 15 shows "5/15". Any index outside 0 to 5 does nothing.
	 */
	public final void updateVolumeLabel(int index) {
		switch (index) {
		case 0: incallLabel.setText(incallVol + "/" + incallMax); break;
		case 1: systemLabel.setText(systemVol + "/" + systemMax); break;
		case 2: ringLabel.setText(ringVol + "/" + ringMax); break;
		case 3: mediaLabel.setText(mediaVol + "/" + mediaMax); break;
		case 4: alarmLabel.setText(alarmVol + "/" + alarmMax); break;
		case 5: notiLabel.setText(notiVol  + "/" + notiMax); break;
		}
	}

	/**
	 * Enabling puts the stored volume back on the bar. Disabling shows 0 and hides the label, but
	 * the volume field keeps its value, so turning the stream on again brings back the old level.
	 */
	public final void applyStreamEnabled(int index, boolean isEnabled) {
		if (isEnabled) {
			switch (index) {
			case 0: incallSeek.setProgress(incallVol); incallSeek.setEnabled(true); incallLabel.setVisibility(View.VISIBLE); break;
			case 1: systemSeek.setProgress(systemVol); systemSeek.setEnabled(true); systemLabel.setVisibility(View.VISIBLE); break;
			case 2: ringSeek.setProgress(ringVol); ringSeek.setEnabled(true); ringLabel.setVisibility(View.VISIBLE); break;
			case 3: mediaSeek.setProgress(mediaVol); mediaSeek.setEnabled(true); mediaLabel.setVisibility(View.VISIBLE); break;
			case 4: alarmSeek.setProgress(alarmVol); alarmSeek.setEnabled(true); alarmLabel.setVisibility(View.VISIBLE); break;
			case 5: notiSeek.setProgress(notiVol); notiSeek.setEnabled(true); notiLabel.setVisibility(View.VISIBLE); break;
			}
		} else {
			switch (index) {
			case 0: incallSeek.setProgress(0); incallSeek.setEnabled(false); incallLabel.setVisibility(View.INVISIBLE); break;
			case 1: systemSeek.setProgress(0); systemSeek.setEnabled(false); systemLabel.setVisibility(View.INVISIBLE); break;
			case 2: ringSeek.setProgress(0); ringSeek.setEnabled(false); ringLabel.setVisibility(View.INVISIBLE); break;
			case 3: mediaSeek.setProgress(0); mediaSeek.setEnabled(false); mediaLabel.setVisibility(View.INVISIBLE); break;
			case 4: alarmSeek.setProgress(0); alarmSeek.setEnabled(false); alarmLabel.setVisibility(View.INVISIBLE); break;
			case 5: notiSeek.setProgress(0); notiSeek.setEnabled(false); notiLabel.setVisibility(View.INVISIBLE); break;
			}
		}
	}
	
    /**
     * A stream's vibrate icon is on if its setting is 1, or if it is 2 and the field mode is 0
     * (silent). For example, vibRingMode 2 in normal mode shows the off icon.
     */
    public final void updateVibrateIcons() {
        if (vibRingMode == 1 || (mode == 0 && vibRingMode == 2)) vibRingIcon.setImageResource(ResourceIds.vibemodeOnIcons[colorIndex]);
        else vibRingIcon.setImageResource(R.drawable.vibemode_off);
        
        if (vibNotiMode == 1 || (mode == 0 && vibNotiMode == 2)) vibNotiIcon.setImageResource(ResourceIds.vibemodeOnIcons[colorIndex]);
        else vibNotiIcon.setImageResource(R.drawable.vibemode_off);
    }
    
	/**
	 * Declared here but read throughout the class. Its default is set in initViews from the
	 * "_mode" key.
	 */
	int mode;    /* 0 : silent mode | 1 : vibrate mode | 2 : normal mode */
    /**
     * The parameter hides the field of the same name, and this method never writes the field. The
     * updateVibrateIcons call at the end therefore checks whatever value the field already holds.
     * All three mode buttons are first set to their off images, and then only the chosen one is
     * lit.
     */
    public final void applyMode(int mode) {
        normalModeButton.setBackgroundResource(R.drawable.norm_off);
        vibModeButton.setBackgroundResource(R.drawable.vibe_off);
        silentModeButton.setBackgroundResource(R.drawable.silent_off);
        
         // No case changes the incall, media or alarm bars, so those three follow only their
         // checkboxes.
         switch(mode) {
         case 0: 
        	 if (modeOverridden) {
        		 modeOverridden = false;
        		 vibRingMode = savedVibRingMode;
        		 vibNotiMode = savedVibNotiMode;
        	 }
        	 // Silent mode locks the system, ring and noti bars without changing their progress or
        	 // their stored volumes.
        	 systemSeek.setEnabled(false);
             ringSeek.setEnabled(false);
             notiSeek.setEnabled(false);
             silentModeButton.setBackgroundResource(ResourceIds.silentOnIcons[colorIndex]);
             break;
         case 1:
        	 // Saved only on entering vibrate mode, so a second call does not save the forced
        	 // value 1 over the original settings.
        	 if (!modeOverridden) {
        		 savedVibRingMode = vibRingMode;
        		 savedVibNotiMode = vibNotiMode;
        	 }
        	 modeOverridden = true;
        	 
        	 // Trace: vibRingMode 2 becomes saved 2 and is then forced to 1. Picking normal or
        	 // silent mode afterward restores 2.
        	 vibRingMode = 1;
        	 vibNotiMode = 1;
        	 systemSeek.setEnabled(false);
             ringSeek.setEnabled(false);
             notiSeek.setEnabled(false);
             vibModeButton.setBackgroundResource(ResourceIds.vibeOnIcons[colorIndex]);
             break;
         case 2:
        	 // This restores the same way case 0 does, so leaving vibrate mode for either silent
        	 // or normal mode brings back the saved values.
        	 if (modeOverridden) {
        		 modeOverridden = false;
        		 vibRingMode = savedVibRingMode;
        		 vibNotiMode = savedVibNotiMode;
        	 }
        	 // Only bars whose stream is selected are unlocked. An unselected stream stays
        	 // disabled after returning from silent or vibrate mode.
        	 if (selectedStreams[1]) systemSeek.setEnabled(true);
             if (selectedStreams[2]) ringSeek.setEnabled(true);
             if (selectedStreams[5]) notiSeek.setEnabled(true);
             normalModeButton.setBackgroundResource(ResourceIds.normOnIcons[colorIndex]);
             break;
         }
         updateVibrateIcons();
    }

	/**
	 * The icon picker gets this preset's number under the same extra key, and onResume picks up
	 * the icon it stores when this screen comes back.
	 */
	public final void openIconPicker() {
    	Intent intent = new Intent(this, selectIcon.class);
    	intent.putExtra("numPreset", presetIndex);
    	startActivity(intent);
	}
	
	/**
	 * vibNum 0 edits the ring setting; any other value edits the noti setting.
	 */
	public final void showVibrateDialog(int vibNum) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(vibNum==0 ? getString(R.string.vib_ring) : getString(R.string.vib_noti));
		builder.setIcon(R.drawable.vibemode_off);
		final CharSequence[] vibrateChoices = {getString(R.string.viboff),
				getString(R.string.alwayson),
				getString(R.string.onlyforsilent)
				};
	
		// The current value 0, 1 or 2 is used directly as the checked row, because the three
		// choices are listed in that same order.
		int selectedItem = vibNum==0 ? vibRingMode : vibNotiMode;

		// The choice listener is given vibNum so it knows which of the two settings to update.
		builder.setSingleChoiceItems(vibrateChoices, selectedItem, new PresetEditVibrateChoiceListener(this, vibNum));

		builder.show();
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    	
    /**
     * The order matters: the layout must be inflated before findViewById, and the preferences and
     * volumeLimits must exist before initViews reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.preset_edit);
    	WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    	display = windowManager.getDefaultDisplay();
        volumeLimits = new VolumeController(this);
    	
    	// "PrefPreset" holds every preset and the "EXIST" flag. "PrefSound" is opened here only to
    	// read the theme color.
    	presetPrefs = getSharedPreferences("PrefPreset", MODE_PRIVATE); 
        soundPrefs = getSharedPreferences("PrefSound", MODE_PRIVATE);   /* Loading default theme color. */
    	presetEditor = presetPrefs.edit();
    	
    	
    	nameEdit = (EditText)findViewById(R.id.editname);
    	displayDensity = getResources().getDisplayMetrics().density;
    	
    	/* Initialize EXIST and P0~P8 on first run */
    	if (presetPrefs.getInt("EXIST", 0) != 1) {
			// Setting "EXIST" to 1 means this seeding block is skipped on every later start.
			presetEditor.putInt("EXIST", 1);
			presetEditor.commit();
    		
    		// Presets 0 to 2 get names, icons and volumes taken from each stream's maximum. A 0
    		// volume stands for a muted stream.
    		presetEditor.putString("P0_name", getString(R.string.sunday));
    		presetEditor.putInt("P0_icon", 3);
    		presetEditor.putInt("P0_media", volumeLimits.getMaxVolume(AudioManager.STREAM_MUSIC));
    		presetEditor.putInt("P0_ring", 0);
    		presetEditor.putInt("P0_noti", volumeLimits.getMaxVolume(AudioManager.STREAM_NOTIFICATION));
    		presetEditor.putInt("P0_incall", volumeLimits.getMaxVolume(AudioManager.STREAM_VOICE_CALL));
    		presetEditor.putInt("P0_alarm", 0);
    		presetEditor.putInt("P0_system", volumeLimits.getMaxVolume(AudioManager.STREAM_SYSTEM));
    		presetEditor.putInt("P0_vibring", 0);
    		presetEditor.putInt("P0_vibnoti", 0);

    		presetEditor.putString("P1_name", getString(R.string.party));
    		presetEditor.putInt("P1_icon", 7);
    		presetEditor.putInt("P1_media", volumeLimits.getMaxVolume(AudioManager.STREAM_MUSIC));
    		presetEditor.putInt("P1_ring", volumeLimits.getMaxVolume(AudioManager.STREAM_RING));
    		presetEditor.putInt("P1_noti", 0);
    		presetEditor.putInt("P1_incall", volumeLimits.getMaxVolume(AudioManager.STREAM_VOICE_CALL));
    		presetEditor.putInt("P1_alarm", volumeLimits.getMaxVolume(AudioManager.STREAM_ALARM));
    		presetEditor.putInt("P1_system", 0);
    		presetEditor.putInt("P1_vibring", 1);
    		presetEditor.putInt("P1_vibnoti", 1);

    		presetEditor.putString("P2_name", getString(R.string.school));
    		presetEditor.putInt("P2_icon", 2);
    		// Integer division rounds down. For example, a maximum of 15 gives 5 and a maximum of
    		// 7 gives 2.
    		presetEditor.putInt("P2_media", volumeLimits.getMaxVolume(AudioManager.STREAM_MUSIC)/3);
    		presetEditor.putInt("P2_ring", volumeLimits.getMaxVolume(AudioManager.STREAM_RING)/3);
    		presetEditor.putInt("P2_noti", volumeLimits.getMaxVolume(AudioManager.STREAM_NOTIFICATION)/3);
    		presetEditor.putInt("P2_incall", volumeLimits.getMaxVolume(AudioManager.STREAM_VOICE_CALL)/3);
    		presetEditor.putInt("P2_alarm", volumeLimits.getMaxVolume(AudioManager.STREAM_ALARM)/3);
    		presetEditor.putInt("P2_system", volumeLimits.getMaxVolume(AudioManager.STREAM_SYSTEM)/3);
    		presetEditor.putInt("P2_vibring", 1);
    		presetEditor.putInt("P2_vibnoti", 1);


    		// Presets 3 to 8 start blank: an empty name, icon 0 (which the editor shows as icon
    		// 16) and all volumes at 0.
    		for (int i = 3; i < 9; i++) {
    			presetEditor.putString("P"+i+"_name", "");
    			presetEditor.putInt("P"+i+"_icon", 0);
    			presetEditor.putInt("P"+i+"_media", 0);
    			presetEditor.putInt("P"+i+"_ring", 0);
    			presetEditor.putInt("P"+i+"_noti", 0);
    			presetEditor.putInt("P"+i+"_incall", 0);
    			presetEditor.putInt("P"+i+"_alarm", 0);
    			presetEditor.putInt("P"+i+"_system", 0);
        		// These are stored as booleans, not ints, and this is the case the
        		// ClassCastException fallback in initViews handles.
        		presetEditor.putBoolean("P"+i+"_vibring", false);
        		presetEditor.putBoolean("P"+i+"_vibnoti", false);
    		}
    		presetEditor.commit();
    	}
    	
    	// initViews runs after seeding, so on a first run the defaults just written are what it
    	// loads.
    	initViews();
    }
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The event is still passed to super afterwards.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// Closes the editor without saving anything. Changes are written only through the save
    		// button's listener.
    		finish();
    	}
    	return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onResume() {
    	/* Update Preset Icon */
    	if (presetPrefs.getInt("P"+presetIndex+"_icon", 0) != 0) {
			// The icon is refreshed only when a nonzero icon is stored. Otherwise the icon set in
			// initViews stays as it is.
			iconIndex = presetPrefs.getInt("P"+presetIndex+"_icon", 0);
			iconButton.setImageResource(ResourceIds.presetIcons[iconIndex]);
    	}
    	// This also runs right after onCreate, when it reloads the icon initViews has just loaded.
    	super.onResume();
    }
}
