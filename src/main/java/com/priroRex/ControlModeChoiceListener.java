/*
 * Forwards a chosen dialog list item to main.setControlMode; negative w values, which
 * DialogInterface uses for button presses rather than list items, are ignored.
 */
package com.priroRex;

import android.content.DialogInterface;

final class ControlModeChoiceListener implements DialogInterface.OnClickListener {
	private main mainScreen;
	ControlModeChoiceListener(main mainScreen){
		this.mainScreen = mainScreen;
	}
	
	/**
	 * Applies the selected control mode.
	 * @param dialog the dialog interface (ignored)
	 * @param w the index of the selected item, 0-indexed.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int w) {
		if (w >= 0) {
			mainScreen.setControlMode(w);
		}
	}
}
