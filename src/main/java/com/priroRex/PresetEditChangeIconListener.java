/*
 * A click on this control calls openIconPicker on the presetEdit activity that owns it.
 */
package com.priroRex;

import android.view.View;

final class PresetEditChangeIconListener implements android.view.View.OnClickListener {
	
	private presetEdit activity;
	
	PresetEditChangeIconListener(presetEdit context) {
		activity = context;
	}
	
	public final void onClick(View v) {
    	activity.openIconPicker();
    }

}
