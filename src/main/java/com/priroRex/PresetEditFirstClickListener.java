package com.priroRex;

import android.view.View;

/**
 * Opens the icon picker on the edit screen.
 */
final class PresetEditFirstClickListener implements android.view.View.OnClickListener {
	
	private presetEdit activity;
	
	PresetEditFirstClickListener(presetEdit context) {
		activity = context;
	}
	
	public final void onClick(View v) {
    	activity.openIconPicker();
    }

}
