/*
 * Stores the chosen widget style index in the shared WidgetSetting and shows the matching label as
 * the summary of stylePref.
 */
package com.priroRex;

import android.preference.Preference;

import java.util.ArrayList;

final class StyleSummaryListener implements Preference.OnPreferenceChangeListener {
	
	private WidgetSetting setting;
	private final ArrayList labels;
	
	StyleSummaryListener(WidgetSetting setting, ArrayList labels) {
		this.setting = setting;
		this.labels = labels;
	}
	
	public final boolean onPreferenceChange(Preference p, Object newValue){
    	// The parsed number is reused as an index into labels, so it must fall within that list.
    	setting.style = Integer.parseInt(newValue.toString());
    	setting.stylePref.setSummary((CharSequence) labels.get(setting.style));
        // Returning false leaves the preference's own value unchanged; setting.style keeps the
        // choice.
        return false;
	}

}
