/*
 * Opens preset selection from the main activity. It uses main's dialog when useService is set and
 * otherwise starts the preset activity; both paths first set leavingApp.
 */
package com.priroRex;

import android.content.Intent;
import android.view.View;

final class PresetButtonListener implements View.OnClickListener {
	
	private main activity;
	
	PresetButtonListener(main act) {
		activity = act;
	}
	
	public final void onClick(View v) {
		// Set before either branch, so the flag is raised whichever way the presets are shown.
		activity.leavingApp = true;
        if (activity.useService) {
        	activity.openPresetDialog();
        } else {
        	Intent i = new Intent(activity.getApplicationContext(), preset.class);
            activity.startActivity(i);
        }
	}
}
