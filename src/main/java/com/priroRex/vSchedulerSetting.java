/*
 * Edits one schedule on a preference screen. The intent's "position" picks its "S<position>_" keys
 * in "PrefSchedule", and a "type" of 1 loads the stored values, while any other type starts from
 * the field defaults. Name, preset, days and times are held in fields and shown as preference
 * summaries, and the listeners created in onCreate receive this activity. onSaveInstanceState
 * stores the fields in a bundle, so a recreated activity restores them instead of loading again.
 */
package com.priroRex;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

public class vSchedulerSetting extends PreferenceActivity {
	
	// references to widgets
	private PreferenceScreen presetPref;
	private PreferenceScreen createPref;

	// position of schedule to modify
	int schedulePosition;
	int scheduleType;
	
	SharedPreferences schedulePrefs;
	SharedPreferences.Editor scheduleEditor;
	private SharedPreferences presetPrefs;
	
	// preset already set?
	private boolean presetSet = true;
	
	// preset links
	int presetNumber = -3;
	
	// icon for new schedule
	int defaultIcon = R.drawable.p_loud;
	
	// time stored as an int, converted to text when viewed
	int dayBits = 1111111;
	/**
	 * Times are hour*100+minute, for example 1430 for 14:30; endTime -1 means no end chosen yet,
	 * and 7777 prints as dont_use.
	 */
	int startTime = 0;
	int endTime = -1;
	
	// day preferences
	CheckBoxPreference[] dayPrefs = new CheckBoxPreference[7];
	
	// day preferences
	PreferenceScreen dayPref;
	
	// time preferences
	PreferenceScreen startPref;
	PreferenceScreen endPref;
	
	// name preference
	EditTextPreference namePref;
	
	boolean startTimeChanged = false;
	boolean endTimeChanged = false;
	
	// enable and disable end time
	private boolean endEnabled = true;
	
	String scheduleName = "new schedule";
	
	// handles when the activity should check preset values 
	boolean checkPresetOnResume = false;
	
	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.schedulesetting);
		schedulePosition = getIntent().getIntExtra("position", 0);
		scheduleType = getIntent().getIntExtra("type", 0);
		
		schedulePrefs = getSharedPreferences("PrefSchedule", 0);
		presetPrefs = getSharedPreferences("PrefPreset", 0);
		scheduleEditor = schedulePrefs.edit();
		
		namePref = (EditTextPreference) getPreferenceManager().findPreference("sname");
		namePref.setOnPreferenceChangeListener(new ScheduleNameChangeListener(vSchedulerSetting.this));
		
		presetPref = (PreferenceScreen) getPreferenceManager().findPreference("spreset");
		presetPref.setOnPreferenceClickListener(new PresetPickClickListener(vSchedulerSetting.this));
		
		dayPref = (PreferenceScreen) getPreferenceManager().findPreference("sday");
		
		startPref = (PreferenceScreen) getPreferenceManager().findPreference("sstart");
		startPref.setOnPreferenceClickListener(new StartTimeClickListener(vSchedulerSetting.this));
		
		endPref = (PreferenceScreen) getPreferenceManager().findPreference("send");
		endPref.setOnPreferenceClickListener(new EndTimeClickListener(vSchedulerSetting.this));
	
		createPref = (PreferenceScreen) getPreferenceManager().findPreference("create");
		createPref.setOnPreferenceClickListener(new ScheduleSaveClickListener(vSchedulerSetting.this));

		
		for (int i=0; i<7; i++) {
			dayPrefs[i] = (CheckBoxPreference) getPreferenceManager().findPreference("d"+i);
			dayPrefs[i].setOnPreferenceClickListener(new ScheduleDayClickListener(vSchedulerSetting.this, i));
		}
		
		// set values from bundle if activity is being restarted
		if (savedInstanceState != null) {
			scheduleName = savedInstanceState.getString("label");
			presetNumber = savedInstanceState.getInt("numPreset");
			dayBits = savedInstanceState.getInt("day");
			startTime = savedInstanceState.getInt("startTime");
			endTime = savedInstanceState.getInt("endTime");
			
			// display updated preferences
			namePref.setSummary(scheduleName);
			dayPref.setSummary(dayBitsToText(dayBits));
			startPref.setSummary(formatTime(startTime));
			// -1 means no end time chosen yet, which keeps the empty summary.
			if (endTime != -1) endPref.setSummary(formatTime(endTime));
			presetPref.setSummary(presetName(presetNumber));
		}
		
		else {
			// load schedule by type
			if (scheduleType == 1) loadSchedule();
		}
	}	
	
	//load old schedule
	private void loadSchedule() {
		
			presetNumber = schedulePrefs.getInt("S"+schedulePosition+"_numPreset", -3);
			scheduleName = schedulePrefs.getString("S"+schedulePosition+"_name", "");
			namePref.setSummary(scheduleName);
		
			dayBits = schedulePrefs.getInt("S"+schedulePosition+"_day", 0);
			// Stored values below 10 are indexes into this pattern table: 7 becomes 7777711 and 0
			// becomes 7111111, so a missing key selects day 0 only.
			if(dayBits<10){
				int k = dayBits;
				dayBits = new int[]{7111111, 1711111, 1171111, 1117111, 1111711, 1111171, 1111117, 7777711, 1111177, 7777777}[k];
			}
			dayPref.setDefaultValue(dayBits);
			dayPref.setSummary(dayBitsToText(dayBits));
			
			startTime = schedulePrefs.getInt("S"+schedulePosition+"_startTime", 0);
			startPref.setSummary(formatTime(startTime));
			
			endTime = schedulePrefs.getInt("S"+schedulePosition+"_endTime",0);
			endPref.setSummary(formatTime(endTime));
	
			presetPref.setSummary(presetName(presetNumber));
			
			// Each day check box follows its digit in dayBits.
			for (int i=0; i<7; i++) {
				if (isDayOn(i, dayBits)) dayPrefs[i].setChecked(true);
				else dayPrefs[i].setChecked(false);
			}
	}
	
	private static boolean isDayOn(int day, int dayBits)
	{
		// Reads the digit at position day from the left, so dayBits needs more than day digits; in
		// 7177777, day 1 is off.
		return Integer.toString(dayBits).charAt(day)=='7' ?true:false;
	}
	
	// returns name of preset from number
	private String presetName(int num) {
		String name = "";
		// Any other negative number gives an empty name.
		if (num >= 0) 
		{
			name = presetPrefs.getString("P"+num+"_name", ""); 
		}
		else if (num == -1) name = getString(R.string.rm_silent);
		else if (num == -2) name = getString(R.string.rm_vib);
		else if (num == -3) name = getString(R.string.rm_norm);
		return name;
	}
	
	// returns hour from time
	private static int getHour(int time) {
		// Values above 2500, such as 7777, count as hour 0; otherwise 1430 gives hour 14.
		if(time>2500)return 0;
		return (int) Math.floor(time / 100);
	}
	
	// returns minute from time
	private static int getMinute(int time) {
		if(time>2500)return 0;
		// For 1430 the minute is 1430 - 1400 = 30.
		return time - ((int) Math.floor(time / 100)) * 100;
	}
	
	// returns text representation of dayBit
	public final String dayBitsToText(int dayBits) {
		String displayString = "";
		// The three whole-week patterns have their own strings at indexes 9, 8 and 7. Any other
		// pattern lists its on days, so 7171111 gives the names for days 0 and 2 joined by a
		// comma, and no day on gives an empty string.
		if (dayBits == 7777777) return getString(ResourceIds.weekdayStrings[9]);
		if (dayBits == 1111177) return getString(ResourceIds.weekdayStrings[8]);
		if (dayBits == 7777711) return getString(ResourceIds.weekdayStrings[7]);
		for (int i=0; i<7; i++) {
			if (isDayOn(i, dayBits)) {
				displayString += getString(ResourceIds.weekdayStrings[i])+",";
			}
		}
		if(displayString.length() != 0) {
			return displayString.substring(0,displayString.length()-1);
		} else {
			return "";
		}
	}
	
	// shows a new time picker for the start time, or else for the end time
	public final void showTimePicker(boolean isStartTime) {
		int hour;
		int minute;
		// With no end time set, the end picker opens one hour after the start time. For example, a
		// start of 2230 opens at 23:30, and one of 2330 at 0:30.
		if(isStartTime || (!isStartTime && endTime != -1))
		{
	    	hour = getHour(isStartTime ? startTime : endTime);
	    	minute = getMinute(isStartTime ? startTime : endTime);
		}
		else
		{
			hour = (getHour(startTime)+1) % 24;
	    	minute = getMinute(startTime);
		}
    	// The last argument false asks for a 12-hour picker.
    	TimePickerDialog timePicker = new TimePickerDialog(vSchedulerSetting.this, new SchedulerTimeSetListener(vSchedulerSetting.this, isStartTime), 
    														hour, minute, false);
    	// Only the end-time picker gets a third button, labelled dont_use and handled by
    	// SchedulerResetListener.
    	if (!isStartTime)
    	{
    		timePicker.setButton(DialogInterface.BUTTON3, getString(R.string.dont_use), new SchedulerResetListener(vSchedulerSetting.this));
    	}
    	timePicker.show();
	}
	
	public final String formatTime(int time)
	{
		String displayString = "";
		// For 1430 this gives the pm string then " 2:30", and for 905 the am string then " 9:05";
		// hour 0 prints as 0, and hour 12 stays 12 with pm.
		if(time == 7777) return  getString(R.string.dont_use);
		int hour = getHour(time);
  		int minute = getMinute(time);
  	
  			displayString += getString((hour < 12) ? R.string.am : R.string.pm) +" "+ (hour > 12 ? (hour-12) : hour) +":" ;
  			if(minute<10) displayString += "0";
  			displayString += minute;
  			return displayString;
  
	}
	
	
	protected void onSaveInstanceState(Bundle outState) {
	     //store values in bundle
		outState.putString("label", scheduleName);
        outState.putInt("numPreset", presetNumber);
        outState.putInt("day", dayBits);
        outState.putInt("startTime", startTime);
        outState.putInt("endTime", endTime);
		super.onSaveInstanceState(outState);
	}
	
	// resume activity
	public void onResume() {
		super.onResume();
		// When checkPresetOnResume is set, the preset number is read again from the stored
		// schedule (default -3), and the summary changes only if the number differs.
		if (checkPresetOnResume){
			if (presetNumber != schedulePrefs.getInt("S"+schedulePosition+"_numPreset", -3)) {
				presetNumber = schedulePrefs.getInt("S"+schedulePosition+"_numPreset", -3);
				presetPref.setSummary(presetName(presetNumber));
			}
		}
	}
}
