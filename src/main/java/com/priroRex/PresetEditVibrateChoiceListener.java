package com.priroRex;

import android.content.DialogInterface;

/**
 * mode 0 sets ring vibration; any other mode sets notification vibration.
 */
final class PresetEditVibrateChoiceListener implements android.content.DialogInterface.OnClickListener {
	
	private presetEdit activity;
	private final int mode;
	
	PresetEditVibrateChoiceListener(presetEdit activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}
	
	public final void onClick(DialogInterface dialog, int item) {
    	if (mode == 0) {
    		activity.vibRingMode = item;
    	} else {
    		activity.vibNotiMode = item;
    	}
    	activity.updateVibrateIcons();
    	// The chosen item closes the dialog once the icons are updated.
    	dialog.cancel();
    }
	
}
