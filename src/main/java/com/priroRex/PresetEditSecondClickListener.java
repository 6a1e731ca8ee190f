package com.priroRex;

import android.view.View;

/**
 * Opens the icon picker as well, so two views share one action.
 */
final class PresetEditSecondClickListener implements android.view.View.OnClickListener {
	
	private presetEdit activity;
	
	PresetEditSecondClickListener(presetEdit context) {
		activity = context;
	}
	
	public final void onClick(View v) {
    	activity.openIconPicker();
    }
	
}
