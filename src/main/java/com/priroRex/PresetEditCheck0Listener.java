/*
 * Mirrors checkbox 0's state into selectedStreams[0] of the presetEdit activity, then calls
 * applyStreamEnabled(0, isChecked), so the array slot is already set when that call runs.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class PresetEditCheck0Listener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	private presetEdit activity;
	
	PresetEditCheck0Listener(presetEdit activity) {
		this.activity = activity;
	}
	
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	activity.selectedStreams[0] = isChecked;
    	activity.applyStreamEnabled(0, isChecked);
    }
	
}
