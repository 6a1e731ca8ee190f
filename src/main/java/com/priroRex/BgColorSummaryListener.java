/*
 * Stores the chosen background colour index in the shared WidgetSetting and shows the matching
 * label as the preference's summary.
 */
package com.priroRex;

import android.preference.Preference;

import java.util.ArrayList;

final class BgColorSummaryListener implements Preference.OnPreferenceChangeListener {
	
	private WidgetSetting setting;
	private final ArrayList labels;
	
	BgColorSummaryListener(WidgetSetting setting, ArrayList labels) {
		this.setting = setting;
		this.labels = labels;
	}
	
	public final boolean onPreferenceChange(Preference p, Object newValue){
    	// The value arrives as a string, and its parsed number also indexes labels, so it must lie
    	// within the list's range.
    	setting.bgColor = Integer.parseInt(newValue.toString());
    	setting.bgColorPref.setSummary((CharSequence) labels.get(setting.bgColor));
        // Returning false stops the preference from keeping the value itself; only setting.bgColor
        // holds it.
        return false;
	}

}
