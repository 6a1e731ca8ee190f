/*
 * Mirrors checkbox 5's state into selectedStreams[5] of the presetEdit activity, then calls
 * applyStreamEnabled(5, isChecked), so the array slot is already set when that call runs.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class PresetEditCheck5Listener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	private presetEdit activity;
	
	PresetEditCheck5Listener(presetEdit activity) {
		this.activity = activity;
	}
	
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	activity.selectedStreams[5] = isChecked;
    	activity.applyStreamEnabled(5, isChecked);
    }
	
}
