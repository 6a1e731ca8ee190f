/*
 * Lists saved schedules in a ListView with an add button; each schedule lives in "PrefSchedule"
 * under keys "S<i>_..." for i below "item_count". onResume rebuilds the list from the preferences
 * every time the screen comes back, so stored changes appear. onDestroy records in "PrefSound"
 * whether any schedule is switched on.
 */
package com.priroRex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class vScheduler extends Activity{

	
	// reference to widgets
	private Button addButton;
	private ListView scheduleList;
	
	// private data
	private ArrayList schedules;

	int itemCount;
	
	private SharedPreferences schedulePrefs;
	private SharedPreferences presetPrefs;
	private SharedPreferences.Editor scheduleEditor;

	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scheduler);
		
		scheduleList = (ListView) findViewById(R.id.s_list);
		schedulePrefs = getSharedPreferences("PrefSchedule", 0);
		presetPrefs = getSharedPreferences("PrefPreset", 0);
		scheduleEditor = schedulePrefs.edit();
		
		schedules = new ArrayList();
		
		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(new ScheduleAddListener(vScheduler.this));
	}
	
	public void onDestroy() {
		
		super.onDestroy();
		// save schedule enabled if any checked
		SharedPreferences soundPrefs = getSharedPreferences("PrefSound", 0);
		
		final SharedPreferences.Editor editor = soundPrefs.edit();
		int enabledSchedule = 0;
		for (int i=0; i<schedules.size(); i++) {
			// A missing "_checked" flag counts as on; three schedules that are all unchecked leave
			// the count at 0.
			if(schedulePrefs.getBoolean("S"+i+"_checked", true)) enabledSchedule++;
		}
		// Scheduled is true only if at least one listed schedule is on.
		editor.putBoolean("Scheduled", (schedules.size()== 0 || enabledSchedule == 0) ? false : true);
		editor.commit();
	}
	
	
	public void onResume() {
		super.onResume();
		// Clearing first stops repeated resumes from appending duplicate entries.
		schedules.clear();
		// get number of saved schedules
		itemCount = schedulePrefs.getInt("item_count", 0);
		for (int i=0; i<itemCount; i++) {
			// create array to hold schedule data
			schedules.add(new ScheduleEntry(schedulePrefs.getString("S"+i+"_name", ""),
											  schedulePrefs.getInt("S"+i+"_numPreset", -1),
											  schedulePrefs.getInt("S"+i+"_icon", -1),
											  schedulePrefs.getInt("S"+i+"_day", -1),
				                              schedulePrefs.getInt("S"+i+"_startTime", -1),
				                              schedulePrefs.getInt("S"+i+"_endTime", -1),
				                              schedulePrefs.getBoolean("S"+i+"_checked", true)));
		}
		
		// set the list view adapter
        scheduleList.setAdapter(new ScheduleAdapter(vScheduler.this, schedules));
		
	}
}
