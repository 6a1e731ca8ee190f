/*
 * Routes a click on the silent button to selectPreset.choosePreset(-1), which stores silent mode
 * in the schedule entry being edited and closes that screen.
 */
package com.priroRex;

import android.view.View;

final class SelectPresetSilentListener implements View.OnClickListener {
	private selectPreset presetScreen;
	/**
	 * Constructor.
	 * @param presetScreen the associated selectPreset object.
	 */
	SelectPresetSilentListener(selectPreset presetScreen) {
		this.presetScreen = presetScreen;
	}
	
	/**
	 * Chooses silent mode when its button is clicked.
	 * @param p the view that was clicked.
	 */
	@Override
	public final void onClick(View p) {
		presetScreen.choosePreset(-1);
	}
}
