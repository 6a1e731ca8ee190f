/*
 * A click on the preset's icon calls openIconPicker on the presetEdit activity that owns it.
 */
package com.priroRex;

import android.view.View;

final class PresetEditIconClickListener implements android.view.View.OnClickListener {
	
	private presetEdit activity;
	
	PresetEditIconClickListener(presetEdit context) {
		activity = context;
	}
	
	public final void onClick(View v) {
    	activity.openIconPicker();
    }
	
}
