/*
 * Routes a click on the vibrate button to selectPreset.choosePreset(-2), which stores vibrate mode
 * in the schedule entry being edited and closes that screen.
 */
package com.priroRex;

import android.view.View;

final class SelectPresetVibrateListener implements View.OnClickListener {
	private selectPreset presetScreen;
	/**
	 * Constructor.
	 * @param presetScreen the associated selectPreset object.
	 */
	SelectPresetVibrateListener(selectPreset presetScreen) {
		this.presetScreen = presetScreen;
	}
	
	/**
	 * Chooses vibrate mode when its button is clicked.
	 * @param p the view that was clicked.
	 */
	@Override
	public final void onClick(View p) {
		presetScreen.choosePreset(-2);
	}
}
