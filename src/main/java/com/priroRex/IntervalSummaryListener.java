/*
 * Stores the chosen refresh interval index in the shared WidgetSetting and shows the matching
 * label as the summary of intervalPref.
 */
package com.priroRex;

import android.preference.Preference;

import java.util.ArrayList;

final class IntervalSummaryListener implements Preference.OnPreferenceChangeListener {
	
	private WidgetSetting setting;
	private final ArrayList labels;
	
	IntervalSummaryListener(WidgetSetting setting, ArrayList labels) {
		this.setting = setting;
		this.labels = labels;
	}
	
	public final boolean onPreferenceChange(Preference p, Object newValue){
    	// The parsed number is also the index into labels, so it must lie within that list.
    	setting.interval = Integer.parseInt(newValue.toString());
    	setting.intervalPref.setSummary((CharSequence) labels.get(setting.interval));
        // Returning false stops the preference from updating its own state; only setting.interval
        // keeps the choice.
        return false;
	}

}
