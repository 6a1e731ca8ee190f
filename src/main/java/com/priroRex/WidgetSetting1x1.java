package com.priroRex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds the 1x1 widget's settings screen from R.xml.widgetsetting1x1 and fills it from the
 * "_last" values in "PrefWidget1x1". It uses those instead of any per-id keys, so a new widget
 * starts from the previous choices. Each list gets its stored value, a summary from its string
 * array and a change listener, and the "create1x1" entry gets a click listener. The style
 * summaries come from w_1x1_style, not the wide widget's array. This activity, with its
 * package-private prefEditor and widgetId, is handed to each listener.
 */
public class WidgetSetting1x1 extends PreferenceActivity {
	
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
		
		addPreferencesFromResource(R.xml.widgetsetting1x1);
        
		Bundle appData = getIntent().getExtras();
        if(appData !=null) {
            // widgetId stays 0 when the intent carries no extras or no "appWidgetId".
            widgetId = appData.getInt("appWidgetId", 0);
        }
        
		prefs = getSharedPreferences("PrefWidget1x1", 0);
		prefEditor = prefs.edit();
		volumeHelper = new VolumeController(this);
		
		ArrayList<String> text_interval = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.w_interval)));
		ArrayList<String> text_color = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.w_color)));
		ArrayList<String> text_bg = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.w_bg)));
		ArrayList<String> text_style = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.w_1x1_style)));
		
		try {
			// A value of another type under "interval_last" falls back to 0.
			interval = prefs.getInt("interval_last", 0);	} 
		catch (ClassCastException e) {
			interval = 0;	}
		
		color = prefs.getInt("color_last", 0);
		bgColor = prefs.getInt("bgColor_last", 0);
		style = prefs.getInt("style_last", 0);
		
		intervalPref = (ListPreference) getPreferenceManager().findPreference("interval1x1");
		// The list marks an entry only when its entry value equals this decimal string.
		intervalPref.setValue(""+interval);
		intervalPref.setOnPreferenceChangeListener(new Widget1x1IntervalListener(this, text_interval));
		
		colorPref = (ListPreference) getPreferenceManager().findPreference("color1x1");
		colorPref.setValue(""+color);
		colorPref.setOnPreferenceChangeListener(new Widget1x1ColorListener(this, text_color));
		
		bgColorPref = (ListPreference) getPreferenceManager().findPreference("bgColor1x1");
		bgColorPref.setValue(""+bgColor);
		bgColorPref.setOnPreferenceChangeListener(new Widget1x1BgColorListener(this, text_bg));
		
		stylePref = (ListPreference) getPreferenceManager().findPreference("style1x1");
		stylePref.setValue(""+style);
		stylePref.setOnPreferenceChangeListener(new Widget1x1StyleListener(this, text_style)); 
		
		createPref = (PreferenceScreen) getPreferenceManager().findPreference("create1x1");
		
		createPref.setOnPreferenceClickListener(new Widget1x1SaveClickListener(this));
		
		// Each "_last" index must fit its string array, or get throws IndexOutOfBoundsException
		// while the screen is being created.
		intervalPref.setSummary(text_interval.get(interval));
		colorPref.setSummary(text_color.get(color));
		bgColorPref.setSummary(text_bg.get(bgColor));
		stylePref.setSummary(text_style.get(style));
	}
}
