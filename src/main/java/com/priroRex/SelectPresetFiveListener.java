package com.priroRex;

import android.view.View;

/**
 * Picks preset 5 from the preset list.
 */
final class SelectPresetFiveListener implements android.view.View.OnClickListener {
	
	private selectPreset activity;
	
	SelectPresetFiveListener(selectPreset context) {
		activity = context;
	}
	
	public final void onClick(View v) {
		activity.choosePreset(5);
	}
	
}
