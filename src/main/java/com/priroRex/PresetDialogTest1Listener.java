package com.priroRex;

import android.view.View;

/**
 * Opens the vibrate dialog for choice 1.
 */
final class PresetDialogTest1Listener implements android.view.View.OnClickListener {
	private vPresetDialog dialog;
	PresetDialogTest1Listener(vPresetDialog dialog) {
		this.dialog = dialog;
	}
	public final void onClick(View v) {
		dialog.showVibDialog(1);
	}
}
