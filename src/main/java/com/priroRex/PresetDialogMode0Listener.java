/*
 * A click stores 0 in the dialog's mode field, then calls setMode with that same value.
 */
package com.priroRex;

import android.view.View;

final class PresetDialogMode0Listener implements android.view.View.OnClickListener {
	
	private vPresetDialog dialog;
	
	PresetDialogMode0Listener(vPresetDialog context) {
		dialog = context;
	}
	
	public final void onClick(View v) {
		dialog.mode = 0;
		dialog.setMode(0);
	}

}
