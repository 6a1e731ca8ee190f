/*
 * Stores the chosen dialog item as the ring vibrate mode when target is 0 and as the notification
 * vibrate mode for any other target, then refreshes the dialog's vibrate icons and closes it.
 */
package com.priroRex;

import android.content.DialogInterface;

final class PresetDialogVibrateChoiceListener implements DialogInterface.OnClickListener {
	private vPresetDialog dialog;
	private final int target;

	PresetDialogVibrateChoiceListener(vPresetDialog vPresetDialog, int target) {
		this.dialog = vPresetDialog;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int item) {
		if(target==0) {
			dialog.vibRingMode = item;
		} else {
			dialog.vibNotiMode = item;
		}
		
		dialog.updateVibIcons();
		dialogInterface.cancel();
	}
}
