/*
 * Stores the chosen colour index in the shared WidgetSetting and shows the matching label as the
 * summary of colorPref.
 */
package com.priroRex;

import android.preference.Preference;

import java.util.ArrayList;

final class ColorSummaryListener implements Preference.OnPreferenceChangeListener {
	
	private WidgetSetting setting;
	private final ArrayList labels;
	
	ColorSummaryListener(WidgetSetting setting, ArrayList labels) {
		this.setting = setting;
		this.labels = labels;
	}
	
	public final boolean onPreferenceChange(Preference p, Object newValue){
    	// The parsed number doubles as an index into labels, so it must lie within the list.
    	setting.color = Integer.parseInt(newValue.toString());
    	setting.colorPref.setSummary((CharSequence) labels.get(setting.color));
        // Returning false leaves the preference's own stored value unchanged; setting.color
        // carries the choice.
        return false;
	}

}
