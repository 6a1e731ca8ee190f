/*
 * A click calls showVibDialog(0) on the preset dialog; the notification vibration listener passes
 * 1 instead.
 */
package com.priroRex;

import android.view.View;

final class PresetDialogRingVibrateListener implements android.view.View.OnClickListener {
	private vPresetDialog dialog;
	PresetDialogRingVibrateListener(vPresetDialog dialog) {
		this.dialog = dialog;
	}
	public final void onClick(View v) {
		dialog.showVibDialog(0);
	}
}
