/*
 * Mirrors checkbox 4's state into selectedStreams[4] of the presetEdit activity, then calls
 * applyStreamEnabled(4, isChecked), so the array slot is already set when that call runs.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class PresetEditCheck4Listener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	private presetEdit activity;
	
	PresetEditCheck4Listener(presetEdit activity) {
		this.activity = activity;
	}
	
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	activity.selectedStreams[4] = isChecked;
    	activity.applyStreamEnabled(4, isChecked);
    }
	
}
