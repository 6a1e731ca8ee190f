/*
 * Mirrors checkbox 2's state into selectedStreams[2] of the presetEdit activity, then calls
 * applyStreamEnabled(2, isChecked), so the array slot is already set when that call runs.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class PresetEditCheck2Listener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	private presetEdit activity;
	
	PresetEditCheck2Listener(presetEdit activity) {
		this.activity = activity;
	}
	
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	activity.selectedStreams[2] = isChecked;
    	activity.applyStreamEnabled(2, isChecked);
    }
	
}
