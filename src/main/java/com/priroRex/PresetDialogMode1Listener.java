/*
 * A click stores 1 in the dialog's mode field, then calls setMode with that same value.
 */
package com.priroRex;

import android.view.View;

final class PresetDialogMode1Listener implements android.view.View.OnClickListener {
	
	private vPresetDialog dialog;
	
	PresetDialogMode1Listener(vPresetDialog context) {
		dialog = context;
	}
	
	public final void onClick(View v) {
		dialog.mode = 1;
		dialog.setMode(1);
	}

}
