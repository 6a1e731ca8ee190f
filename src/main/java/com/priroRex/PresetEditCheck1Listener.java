/*
 * Mirrors checkbox 1's state into selectedStreams[1] of the presetEdit activity, then calls
 * applyStreamEnabled(1, isChecked), so the array slot is already set when that call runs.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class PresetEditCheck1Listener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	private presetEdit activity;
	
	PresetEditCheck1Listener(presetEdit activity) {
		this.activity = activity;
	}
	
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	activity.selectedStreams[1] = isChecked;
    	activity.applyStreamEnabled(1, isChecked);
    }
	
}
