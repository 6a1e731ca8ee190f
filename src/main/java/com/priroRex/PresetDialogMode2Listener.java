/*
 * A click stores 2 in the dialog's mode field, then calls setMode with that same value.
 */
package com.priroRex;

import android.view.View;

final class PresetDialogMode2Listener implements android.view.View.OnClickListener {
	
	private vPresetDialog dialog;
	
	PresetDialogMode2Listener(vPresetDialog context) {
		dialog = context;
	}
	
	public final void onClick(View v) {
		dialog.mode = 2;
		dialog.setMode(2);
	}

}
