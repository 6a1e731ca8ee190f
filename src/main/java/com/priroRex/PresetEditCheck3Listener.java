/*
 * Mirrors checkbox 3's state into selectedStreams[3] of the presetEdit activity, then calls
 * applyStreamEnabled(3, isChecked), so the array slot is already set when that call runs.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class PresetEditCheck3Listener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	private presetEdit activity;
	
	PresetEditCheck3Listener(presetEdit activity) {
		this.activity = activity;
	}
	
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	activity.selectedStreams[3] = isChecked;
    	activity.applyStreamEnabled(3, isChecked);
    }
	
}
