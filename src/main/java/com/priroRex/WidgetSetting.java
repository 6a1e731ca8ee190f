/*
 * Builds the wide widget's settings screen from R.xml.widgetsetting and fills it from the shared
 * "PrefWidget" values Interval, Color, BgColor and Style. Each list is given its stored value and
 * a summary taken from the matching string array at that index. A change listener is attached to
 * each list, and a click listener to the "create" entry. This activity is passed to those
 * listeners, so its package-private fields, including prefEditor and widgetId, are reachable from
 * them in this package.
 */
package com.priroRex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.Arrays;

public class WidgetSetting extends PreferenceActivity {
	
	VolumeController volumeHelper;
	
	ListPreference colorPref;
	ListPreference intervalPref;
	ListPreference bgColorPref;
	ListPreference stylePref;
	
	int interval;
	int color;
	int bgColor;
	int style;
	int widgetId;
	
	SharedPreferences.Editor prefEditor;
	private SharedPreferences prefs;

	private PreferenceScreen createPref;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.widgetsetting);
		volumeHelper = new VolumeController(this);
		Bundle appData = getIntent().getExtras();
        if(appData !=null) {
            // widgetId stays 0 when the launching intent has no extras or no "appWidgetId".
            widgetId = appData.getInt("appWidgetId", 0);
        }
        
		prefs = getSharedPreferences("PrefWidget", 0);
		prefEditor = prefs.edit();
		
		ArrayList<String> text_interval = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.w_interval)));
		ArrayList<String> text_color = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.w_color)));
		ArrayList<String> text_bg = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.w_bg)));
		ArrayList<String> text_style = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.w_style)));
		
		
		try {
			// A value of another type falls back to 0 instead of failing the screen.
			interval = prefs.getInt("Interval", 0);	} 
		catch (ClassCastException e) {
			interval = 0;
		}
		
		color = prefs.getInt("Color", 0);
		bgColor = prefs.getInt("BgColor", 0);
		style = prefs.getInt("Style", 0);
		
		intervalPref = (ListPreference) getPreferenceManager().findPreference("interval");
		// The list shows an entry as selected only if one of its entry values equals this decimal
		// string.
		intervalPref.setValue(""+interval);
		intervalPref.setOnPreferenceChangeListener(new IntervalSummaryListener(this, text_interval));
		
		colorPref = (ListPreference) getPreferenceManager().findPreference("color");
		colorPref.setValue(""+color);
		colorPref.setOnPreferenceChangeListener(new ColorSummaryListener(this, text_color));
		
		bgColorPref = (ListPreference) getPreferenceManager().findPreference("bgColor");
		bgColorPref.setValue(""+bgColor);
		bgColorPref.setOnPreferenceChangeListener(new BgColorSummaryListener(this, text_bg));

		stylePref = (ListPreference) getPreferenceManager().findPreference("style");
		stylePref.setValue(""+style);
		stylePref.setOnPreferenceChangeListener(new StyleSummaryListener(this, text_style));
		
		createPref = (PreferenceScreen) getPreferenceManager().findPreference("create");
		
		createPref.setOnPreferenceClickListener(new WidgetSaveClickListener(this));
		
		// Each stored index must be within its string array; for example, Style 3 against a
		// three-item w_style array throws IndexOutOfBoundsException here.
		intervalPref.setSummary(text_interval.get(interval));
		colorPref.setSummary(text_color.get(color));
		bgColorPref.setSummary(text_bg.get(bgColor));
		stylePref.setSummary(text_style.get(style));
	}
}
