/*
 * A click calls showVibDialog(1) on the preset dialog; the ring vibration listener passes 0
 * instead.
 */
package com.priroRex;

import android.view.View;

final class PresetDialogNotiVibrateListener implements android.view.View.OnClickListener {
	private vPresetDialog dialog;
	PresetDialogNotiVibrateListener(vPresetDialog dialog) {
		this.dialog = dialog;
	}
	public final void onClick(View v) {
		dialog.showVibDialog(1);
	}
}
