/*
 * Applies a color index picked in a dialog: in control mode 2 it stores the index and restarts the
 * app, otherwise it calls setColor directly; negative button indices are ignored.
 */
package com.priroRex;

import android.content.DialogInterface;

final class ColorChoiceListener implements DialogInterface.OnClickListener {
	private main mainScreen;
	ColorChoiceListener(main mainScreen){
		this.mainScreen = mainScreen;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int w) {
		if (w >= 0) {
			if (mainScreen.controlMode == 2) {
				mainScreen.colorIndex = w;
				mainScreen.restartApp();
			} 
			else mainScreen.setColor(w);
		}
	}

}
