/*
 * Handles a pick from a vibration-mode list. The chosen item index is stored unchanged as the
 * mode, the editor's vibrate icons are redrawn, and the dialog is cancelled so it closes after one
 * pick.
 */
package com.priroRex;

import android.content.DialogInterface;

/**
 * vibNum 0 sets ring vibration; any other vibNum sets notification vibration.
 */
final class PresetEditVibrateChoiceListener implements android.content.DialogInterface.OnClickListener {
	
	private presetEdit activity;
	private final int vibNum;
	
	PresetEditVibrateChoiceListener(presetEdit activity, int vibNum) {
		this.activity = activity;
		this.vibNum = vibNum;
	}
	
	public final void onClick(DialogInterface dialog, int item) {
    	if (vibNum == 0) {
    		activity.vibRingMode = item;
    	} else {
    		activity.vibNotiMode = item;
    	}
    	activity.updateVibrateIcons();
    	dialog.cancel();
    }
	
}
