/*
 * Edits one stored volume preset and shows it as six seek bars with "level/max" counters, mute and
 * vibrate icons, three ringer-mode buttons and one check box per stream. The preset is loaded in
 * onCreate from the "PrefPreset" preferences under keys such as "P777_media". Listener objects
 * built in onCreate receive this activity, and the public methods here keep the fields and widgets
 * in step with each other. Streams share one index order throughout: 0 in-call, 1 system, 2 ring,
 * 3 media, 4 alarm, 5 notification. The "use_preset_for_plug" flag in "PrefSound" decides whether
 * the controls start enabled, and it is written back when the activity is destroyed.
 */
package com.priroRex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class vPresetDialog extends Activity{
 
	private Display display;
	
	private VolumeController volumeHelper;
	/**
	 * Holds the "P<presetId>_..." keys read in onCreate; presetEditor is its editor, opened once
	 * in onCreate.
	 */
	private SharedPreferences presetPrefs;
    SharedPreferences.Editor presetEditor;

	/**
	 * Stored level for each stream; setLevelEnabled copies it into the bar when the stream is
	 * enabled, and updateCountText prints it against the stream's maximum.
	 */
	int mediaLevel;
	int ringLevel;
	int notiLevel;
	int incallLevel;
	int alarmLevel;
	int systemLevel;
	 
	/**
	 * Vibrate setting for ring and notification: 0 off, 1 always, 2 only in silent mode, in the
	 * same order as the choices offered by showVibDialog.
	 */
	int vibRingMode;
	int vibNotiMode;
	private int savedMedia = 0;
	private int savedRing = 0;
	private int savedNoti = 0;
	private int savedIncall = 0;
	/**
	 * Vibrate settings kept while vibrate mode forces both to 1; vibOverridden is true exactly
	 * while the forced values are in place, and switching to silent or normal copies these back.
	 */
	private int savedVibRing = 0;
	private int savedVibNoti = 0;
	private boolean vibOverridden = false;
	
	/**
	 * Ringer mode of the preset: 0 silent, 1 vibrate, 2 normal, matching the button setMode
	 * lights.
	 */
	int mode;
	
	/**
	 * Whether each stream, by the shared index order, belongs to the preset; the bar of an
	 * unselected stream stays disabled at 0.
	 */
	boolean[] presetSelected = new boolean[6]; 
	String deviceLabel;
	 
	boolean usePreset = false;
	
	/**
	 * Forms the key prefix, so every preset key read in onCreate starts with "P777_".
	 */
	int presetId = 777;
	/**
	 * Index into the colour-themed drawable arrays of ResourceIds, parsed from "COLOR" in
	 * onCreate.
	 */
	private int colorIndex = 0;
	private EditText presetNameEdit;
	private ImageView mediaMuteIcon;
	private ImageView ringVibIcon;
	private ImageView notiVibIcon;
	private ImageView incallMuteIcon;
	private ImageView alarmMuteIcon;
	private ImageView systemMuteIcon;

	private TextView mediaText;
	private TextView ringText;
	private TextView notiText;
	private TextView incallText;
	private TextView alarmText;
	private TextView systemText;
	
	private SeekBar mediaSeekBar;
	private SeekBar ringSeekBar;
	private SeekBar notiSeekBar;
	private SeekBar incallSeekBar;
	private SeekBar alarmSeekBar;
	private SeekBar systemSeekBar;
	
	private CheckBox mediaCheck;
	private CheckBox ringCheck;
	private CheckBox notiCheck;
	private CheckBox incallCheck;
	private CheckBox alarmCheck;
	private CheckBox systemCheck;

	private ImageButton normalModeButton;
	private ImageButton vibeModeButton;
	private ImageButton silentModeButton;

	private ImageButton ringVibButton;
	private ImageButton notiVibButton;
	private Button saveButton;
	private CheckBox useCheck;

	private int mediaMax;
	private int ringMax;
	private int notiMax;
	private int incallMax;
	private int alarmMax;
	private int systemMax;

	private Drawable mediaDrawable;
	private Drawable ringDrawable;
	private Drawable notiDrawable;
	private Drawable incallDrawable;
	private Drawable alarmDrawable;
	private Drawable systemDrawable;
	private float displayDensity;
	SharedPreferences soundPrefs;

	// index 2 (ring) has no mute icon and is skipped
	private void updateMuteIcons()
	{
		// Only indexes 0, 1, 3 and 4 get a mute icon, because the i++ in case 1 moves the loop
		// from 1 straight to 3; an icon shows exactly when its stored level is 0.
		for(int i=0;i<5;i++)
		{
			switch(i)
			{
			case 0:
				if (incallLevel == 0)
				{
					incallMuteIcon.setVisibility(View.VISIBLE);
				}
				else
				{
					incallMuteIcon.setVisibility(View.INVISIBLE);				
				}
				break;
			case 1: 
				if (systemLevel == 0)
				{
					systemMuteIcon.setVisibility(View.VISIBLE);
				}
				else
				{
					systemMuteIcon.setVisibility(View.INVISIBLE);				
				}
				i++;
				break;

			case 2: 
				continue;
			case 3:
				if (mediaLevel == 0)
				{
					mediaMuteIcon.setVisibility(View.VISIBLE);
				}
				else
				{
					mediaMuteIcon.setVisibility(View.INVISIBLE);				
				}
				break;
			case 4: 
				if (alarmLevel == 0)
				{
					alarmMuteIcon.setVisibility(View.VISIBLE);
				}
				else
				{
					alarmMuteIcon.setVisibility(View.INVISIBLE);				
				}
				break;
			}
		}
	}
	
	/**
	 * Redraws the vibrate and mute icons from the current fields without touching the bars.
	 */
	public final void refreshAll() {
		updateVibIcons();
		updateMuteIcons();
	}
	
	/**
	 * Prints the stream's level over its maximum, for example "7/15" for media at level 7 of 15;
	 * an index outside 0 to 5 changes nothing.
	 */
	public final void updateCountText(int which)
	{
		switch(which) 
		{
		case 0:
			incallText.setText(incallLevel +"/"+incallMax);
			break;
		case 1:
			systemText.setText(systemLevel +"/"+systemMax);
			break;
		case 2:
			ringText.setText(ringLevel +"/"+ringMax);
			break;
		case 3:
			mediaText.setText(mediaLevel +"/"+mediaMax);
			break;
		case 4:
			alarmText.setText(alarmLevel +"/"+alarmMax);
			break;
		case 5:
			notiText.setText(notiLevel +"/"+notiMax);
			break;
		}
	}
	

	/**
	 * Enabling puts the stored level back into the bar and shows its counter; disabling moves the
	 * bar to 0 and hides the counter, and this method itself does not change the level field.
	 */
	public final void setLevelEnabled(int stream, boolean enabled) 
	{
		if (enabled) 
		{
			switch(stream) {
			case 0:
				incallSeekBar.setProgress(incallLevel);
				incallSeekBar.setEnabled(true);
				incallText.setVisibility(View.VISIBLE);
				break;
			case 1:
				systemSeekBar.setProgress(systemLevel);
				systemSeekBar.setEnabled(true);
				systemText.setVisibility(View.VISIBLE);
				break;
			case 2:
				ringSeekBar.setProgress(ringLevel);
				ringSeekBar.setEnabled(true);
				ringText.setVisibility(View.VISIBLE);
				break;
			case 3:
				mediaSeekBar.setProgress(mediaLevel);
				mediaSeekBar.setEnabled(true);
				mediaText.setVisibility(View.VISIBLE);
				break;
			case 4:
				alarmSeekBar.setProgress(alarmLevel);
				alarmSeekBar.setEnabled(true);
				alarmText.setVisibility(View.VISIBLE);
				break;
			case 5:
				notiSeekBar.setProgress(notiLevel);
				notiSeekBar.setEnabled(true);
				notiText.setVisibility(View.VISIBLE);
				break;
			}
		}     
		else
		{
			switch(stream) {
			case 0:
				incallSeekBar.setProgress(0);
				incallSeekBar.setEnabled(false);
				incallText.setVisibility(View.INVISIBLE);
				break;
			case 1:
				systemSeekBar.setProgress(0);
				systemSeekBar.setEnabled(false);
				systemText.setVisibility(View.INVISIBLE);
				break;
			case 2:
				ringSeekBar.setProgress(0);
				ringSeekBar.setEnabled(false);
				ringText.setVisibility(View.INVISIBLE);
				break;
			case 3:
				mediaSeekBar.setProgress(0);
				mediaSeekBar.setEnabled(false);
				mediaText.setVisibility(View.INVISIBLE);
				break;
			case 4:
				alarmSeekBar.setProgress(0);
				alarmSeekBar.setEnabled(false);
				alarmText.setVisibility(View.INVISIBLE);
				break;
			case 5:
				notiSeekBar.setProgress(0);
				notiSeekBar.setEnabled(false);
				notiText.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}

	/**
	 * Turns every control off or on together; a bar whose stream is not selected stays off.
	 * Turning on reapplies setMode, which turns the system, ring and notification bars off again in
	 * silent and vibrate modes.
	 */
	public final void setAllEnabled(boolean enabled) 
	{
		for (int type = 0; type < 6; type++) setLevelEnabled(type, enabled && presetSelected[type]);
		mediaCheck.setEnabled(enabled);
		ringCheck.setEnabled(enabled);
		notiCheck.setEnabled(enabled);
		incallCheck.setEnabled(enabled);
		alarmCheck.setEnabled(enabled);
		systemCheck.setEnabled(enabled);
		normalModeButton.setEnabled(enabled);
		vibeModeButton.setEnabled(enabled);
		silentModeButton.setEnabled(enabled);
		if (enabled){
			setMode(mode);
		}
		else
		{      
			// Disabled controls show all three mode buttons off, but mode itself is kept, so
			// re-enabling lights the right button again through setMode.
			normalModeButton.setBackgroundResource(R.drawable.norm_off);
			vibeModeButton.setBackgroundResource(R.drawable.vibe_off);
			silentModeButton.setBackgroundResource(R.drawable.silent_off);
		}   
	}

	public final void updateVibIcons() 
	{
		// An icon is on for setting 1, or for setting 2 while mode is 0; for example vibRingMode 2
		// in normal mode 2 shows the off icon.
		if (vibRingMode == 1 || (vibRingMode==2 && mode == 0))
		{
			ringVibIcon.setImageResource(ResourceIds.vibemodeOnIcons[colorIndex]);
		}
		else 
		{
			ringVibIcon.setImageResource(R.drawable.vibemode_off);
		}
		if (vibNotiMode == 1 || (vibNotiMode==2 && mode == 0))
		{
			notiVibIcon.setImageResource(ResourceIds.vibemodeOnIcons[colorIndex]);
		}
		else 
		{
			notiVibIcon.setImageResource(R.drawable.vibemode_off);
		}
	}

	public final void setMode(int id) 
	{
		// All three buttons are cleared first so that only the chosen one ends up lit. Silent and
		// vibrate disable the system, ring and notification bars without moving them, while normal
		// re-enables them. An id outside 0 to 2 leaves every button off.
		normalModeButton.setBackgroundResource(R.drawable.norm_off);
		vibeModeButton.setBackgroundResource(R.drawable.vibe_off);
		silentModeButton.setBackgroundResource(R.drawable.silent_off);
		switch(id) 
		{
		case 0: 
			// Leaving vibrate mode puts back the vibrate settings it replaced.
			if (vibOverridden)
			{
				vibOverridden = false;    
				vibRingMode = savedVibRing;
				vibNotiMode = savedVibNoti;
			}
			systemSeekBar.setEnabled(false);
			ringSeekBar.setEnabled(false);
			notiSeekBar.setEnabled(false);
			silentModeButton.setBackgroundResource(ResourceIds.silentOnIcons[colorIndex]);
			break;
		case 1:
			// The settings are saved only on entering vibrate mode, so choosing it again does not
			// save the forced value 1 over them.
			if (!vibOverridden)
			{
				savedVibRing = vibRingMode;
				savedVibNoti = vibNotiMode;
			}
			vibOverridden = true;
			vibRingMode = 1;
			vibNotiMode = 1;
			systemSeekBar.setEnabled(false);
			ringSeekBar.setEnabled(false);
			notiSeekBar.setEnabled(false);
			vibeModeButton.setBackgroundResource(ResourceIds.vibeOnIcons[colorIndex]);
			break;
		case 2: 
			if (vibOverridden)
			{
				vibOverridden = false;
				vibRingMode = savedVibRing;
				vibNotiMode = savedVibNoti;
			}
			// Only selected streams are re-enabled; setLevelEnabled has already left unselected
			// bars disabled at 0.
			if (presetSelected[1]) 
			{
				systemSeekBar.setEnabled(true);
			}
			if (presetSelected[2]) 
			{
				ringSeekBar.setEnabled(true);
			}
			if (presetSelected[5]) 
			{
				notiSeekBar.setEnabled(true);
			}
			normalModeButton.setBackgroundResource(ResourceIds.normOnIcons[colorIndex]);
			break;
		}
		// Mode and the vibrate settings may both have changed here, and both decide which vibrate
		// icons are lit.
		updateVibIcons();
	}

	public final void showVibDialog(int id) 
	{   
		// Lists the choices for the ring setting when id is 0, otherwise for notification, with
		// the current value 0, 1 or 2 checked; the listener is given id to tell which setting the
		// choice belongs to.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(id == 0 ? getString(R.string.vib_ring) : getString(R.string.vib_noti));
		builder.setIcon(R.drawable.vibemode_off);
		CharSequence[] items = { getString(R.string.viboff), getString(R.string.alwayson), getString(R.string.onlyforsilent) };
		int defVal = id == 0 ? vibRingMode : vibNotiMode;
		builder.setSingleChoiceItems(items, defVal, new PresetDialogVibrateChoiceListener(vPresetDialog.this,id));
		builder.show();

	}


	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content, so
		// this step must come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.preset_pluged);

		display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		volumeHelper = new VolumeController(this);
		presetPrefs = getSharedPreferences("PrefPreset", MODE_PRIVATE);
		soundPrefs = getSharedPreferences("PrefSound", MODE_PRIVATE);
		presetEditor = presetPrefs.edit();
		
		presetNameEdit = (EditText) findViewById(R.id.editname); 

		displayDensity = getResources().getDisplayMetrics().density;

		ringVibIcon = (ImageView)findViewById(R.id.vibemode_ring1);
		notiVibIcon = (ImageView)findViewById(R.id.vibemode_noti1);     

		mediaMuteIcon = (ImageView)findViewById(R.id.mute_media1);
		incallMuteIcon = (ImageView)findViewById(R.id.mute_incall1);
		alarmMuteIcon = (ImageView)findViewById(R.id.mute_alarm1);
		systemMuteIcon = (ImageView)findViewById(R.id.mute_system1);

		incallText = (TextView)findViewById(R.id.txt_inc11);
		systemText = (TextView)findViewById(R.id.txt_sys11);
		ringText = (TextView)findViewById(R.id.txt_rin11);
		mediaText = (TextView)findViewById(R.id.txt_med11);
		alarmText = (TextView)findViewById(R.id.txt_ala11);
		notiText = (TextView)findViewById(R.id.txt_not11);

		mediaSeekBar = (SeekBar) findViewById(R.id.ps_media);
		ringSeekBar = (SeekBar) findViewById(R.id.ps_ring);
		notiSeekBar = (SeekBar) findViewById(R.id.ps_noti);
		incallSeekBar = (SeekBar) findViewById(R.id.ps_incall);
		alarmSeekBar = (SeekBar) findViewById(R.id.ps_alarm);
		systemSeekBar = (SeekBar) findViewById(R.id.ps_system);
		presetId = 777;
		// The colour index is stored as a string; a missing value gives index 2, and a non-numeric
		// one makes parseInt throw.
		colorIndex = Integer.parseInt(soundPrefs.getString("COLOR", "2"));
		// Each bar's maximum is the maximum that volumeHelper reports for the matching
		// AudioManager stream, and the counters print it.
		mediaMax = volumeHelper.getMaxVolume(AudioManager.STREAM_MUSIC);
		ringMax = volumeHelper.getMaxVolume(AudioManager.STREAM_RING);
		notiMax = volumeHelper.getMaxVolume(AudioManager.STREAM_NOTIFICATION);
		incallMax = volumeHelper.getMaxVolume(AudioManager.STREAM_VOICE_CALL);
		alarmMax = volumeHelper.getMaxVolume(AudioManager.STREAM_ALARM);
		systemMax = volumeHelper.getMaxVolume(AudioManager.STREAM_SYSTEM);
		deviceLabel = "Headset/Bluetooth";

		usePreset = soundPrefs.getBoolean("use_preset_for_plug", false);
		// Levels default to 1, and selections (below) to true, when the preset has never been
		// stored.
		mediaLevel = presetPrefs.getInt("P"+presetId+"_media", 1);
		ringLevel = presetPrefs.getInt("P"+presetId+"_ring", 1);
		notiLevel = presetPrefs.getInt("P"+presetId+"_noti", 1);
		incallLevel = presetPrefs.getInt("P"+presetId+"_incall", 1);
		alarmLevel = presetPrefs.getInt("P"+presetId+"_alarm", 1);
		systemLevel = presetPrefs.getInt("P"+presetId+"_system", 1);
		// getInt throws ClassCastException when the vibrate keys hold booleans; those are read as
		// 1 (always) for true and 0 (off) for false.
		try
		{
			vibRingMode = presetPrefs.getInt("P"+presetId+"_vibring", 2);
			vibNotiMode = presetPrefs.getInt("P"+presetId+"_vibnoti", 2);
		}
		catch(ClassCastException e)
		{
			vibRingMode = presetPrefs.getBoolean("P"+presetId+"_vibring", false) ? 1 : 0;
			vibNotiMode = presetPrefs.getBoolean("P"+presetId+"_vibnoti", false) ? 1 : 0;
		}
		for (int i = 0; i < 6; i++) 
		{
			presetSelected[i] = presetPrefs.getBoolean("P"+presetId+"_selected_"+i, true);
		}
		// A missing mode means normal (2).
		mode = presetPrefs.getInt("P"+presetId+"_mode", 2);
		useCheck = (CheckBox)findViewById(R.id.cb_use);
		useCheck.setChecked(usePreset);
		useCheck.setOnCheckedChangeListener(new UsePresetCheckListener(vPresetDialog.this));
		// Each check box is tied to its own stream index in presetSelected, for example media to 3
		// and in-call to 0, not to the order the boxes are set up in.
		mediaCheck = (CheckBox)findViewById(R.id.cb_media);
		mediaCheck.setChecked(presetSelected[3]);
		mediaCheck.setOnCheckedChangeListener(new PresetDialogCheck3Listener(vPresetDialog.this));
		ringCheck = (CheckBox)findViewById(R.id.cb_ring);
		ringCheck.setChecked(presetSelected[2]);
		ringCheck.setOnCheckedChangeListener(new PresetDialogCheck2Listener(vPresetDialog.this));
		notiCheck = (CheckBox)findViewById(R.id.cb_noti);
		notiCheck.setChecked(presetSelected[5]);
		notiCheck.setOnCheckedChangeListener(new PresetDialogCheck5Listener(vPresetDialog.this));
		incallCheck = (CheckBox)findViewById(R.id.cb_incall);
		incallCheck.setChecked(presetSelected[0]);
		incallCheck.setOnCheckedChangeListener(new PresetDialogCheck0Listener(vPresetDialog.this));
		alarmCheck = (CheckBox)findViewById(R.id.cb_alarm);
		alarmCheck.setChecked(presetSelected[4]);
		alarmCheck.setOnCheckedChangeListener(new PresetDialogCheck4Listener(vPresetDialog.this));
		systemCheck = (CheckBox)findViewById(R.id.cb_system);
		systemCheck.setChecked(presetSelected[1]);
		systemCheck.setOnCheckedChangeListener(new PresetDialogCheck1Listener(vPresetDialog.this));

		mediaSeekBar.setMax(mediaMax);
		mediaSeekBar.setOnSeekBarChangeListener(new PresetDialogMediaSeekListener(vPresetDialog.this));
		ringSeekBar.setMax(ringMax);
		ringSeekBar.setOnSeekBarChangeListener(new PresetDialogRingSeekListener(vPresetDialog.this));
		notiSeekBar.setMax(notiMax);
		notiSeekBar.setOnSeekBarChangeListener(new PresetDialogNotiSeekListener(vPresetDialog.this));
		incallSeekBar.setMax(incallMax);
		incallSeekBar.setOnSeekBarChangeListener(new PresetDialogIncallSeekListener(vPresetDialog.this));
		alarmSeekBar.setMax(alarmMax);
		alarmSeekBar.setOnSeekBarChangeListener(new PresetDialogAlarmSeekListener(vPresetDialog.this));
		systemSeekBar.setMax(systemMax);
		systemSeekBar.setOnSeekBarChangeListener(new PresetDialogSystemSeekListener(vPresetDialog.this));

		normalModeButton = (ImageButton) this.findViewById(R.id.mb_normal);
		normalModeButton.setOnClickListener(new PresetDialogMode2Listener(vPresetDialog.this));

		vibeModeButton = (ImageButton) this.findViewById(R.id.mb_vib);
		vibeModeButton.setOnClickListener(new PresetDialogMode1Listener(vPresetDialog.this));
		silentModeButton = (ImageButton) this.findViewById(R.id.mb_silent);
		silentModeButton.setOnClickListener(new PresetDialogMode0Listener(vPresetDialog.this));

		ringVibButton = (ImageButton) this.findViewById(R.id.vb_ring);
		ringVibButton.setOnClickListener(new PresetDialogRingVibrateListener(vPresetDialog.this));
		notiVibButton = (ImageButton) this.findViewById(R.id.vb_noti);
		notiVibButton.setOnClickListener(new PresetDialogNotiVibrateListener(vPresetDialog.this));
		saveButton = (Button)findViewById(R.id.save);
		saveButton.setOnClickListener(new PresetDialogSaveListener(vPresetDialog.this));

		// Mute icons exist only for media, in-call, alarm and system, the four that
		// updateMuteIcons handles.
		mediaMuteIcon.setImageResource(ResourceIds.muteIcons[colorIndex]);
		incallMuteIcon.setImageResource(ResourceIds.muteIcons[colorIndex]);    
		alarmMuteIcon.setImageResource(ResourceIds.muteIcons[colorIndex]);    
		systemMuteIcon.setImageResource(ResourceIds.muteIcons[colorIndex]);    
		// Each bar gets a drawable from its own getDrawable call rather than one object set on all
		// six bars.
		mediaDrawable = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
		ringDrawable = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
		notiDrawable = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
		incallDrawable = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
		alarmDrawable = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
		systemDrawable = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
		mediaSeekBar.setProgressDrawable(mediaDrawable);
		ringSeekBar.setProgressDrawable(ringDrawable);
		notiSeekBar.setProgressDrawable(notiDrawable);
		incallSeekBar.setProgressDrawable(incallDrawable);
		alarmSeekBar.setProgressDrawable(alarmDrawable);
		systemSeekBar.setProgressDrawable(systemDrawable);

			// Order matters: setLevelEnabled enables every selected bar, then setMode disables the
			// system, ring and notification bars again in silent or vibrate mode and may force the
			// vibrate settings, so the icons are redrawn after it.
			updateVibIcons();
			updateMuteIcons();
			for (int stream = 0; stream < 6; stream++) {
				updateCountText(stream);
				setLevelEnabled(stream, presetSelected[stream]);
			}
			setMode(mode);
			updateVibIcons();
			updateMuteIcons();
			// When the preset is not in use, every control is disabled; setAllEnabled(true) later
			// restores the bars from the fields.
			if(!usePreset)setAllEnabled(false);
		}

	public void onConfigurationChanged(Configuration config) 
	{
		super.onConfigurationChanged(config);
	}

	public void onResume() 
	{  
		super.onResume();
	}
	

	public void onDestroy() 
	{
		//for plugging
		final SharedPreferences.Editor editor = soundPrefs.edit();
		// commit writes before returning, so the next onCreate reads whatever usePreset holds at
		// this point.
		editor.putBoolean("use_preset_for_plug", usePreset);
		editor.commit();
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back finishes the activity, and the key is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
