/*
 * Applies a vibrate setting chosen in a dialog to the ringer (kind 0) or to notifications (any
 * other kind), then refreshes main's vibrate icons and closes the dialog.
 */
package com.priroRex;

import android.content.DialogInterface;
import android.media.AudioManager;

final class VibrateChoiceListener implements DialogInterface.OnClickListener {
	private final int kind; // 0: ring, 1: notification
	private main mainScreen;
	VibrateChoiceListener(main mainScreen, int kind){
		this.mainScreen = mainScreen;
		this.kind = kind;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int w) {
        if (kind == 0) {// change ring mode.
        	// w is passed straight through as the vibrate setting, so the dialog's items must
        	// follow the order of AudioManager's VIBRATE_SETTING constants.
        	mainScreen.audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, w);
        } else {
        	mainScreen.audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, w);
        }
        mainScreen.refreshVibeIcons();
        dialog.cancel();
    }
}
