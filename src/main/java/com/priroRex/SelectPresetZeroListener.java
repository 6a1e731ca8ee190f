package com.priroRex;

import android.view.View;

/**
 * Picks preset 0 from the preset list.
 */
final class SelectPresetZeroListener implements android.view.View.OnClickListener {
	
	private selectPreset activity;
	
	SelectPresetZeroListener(selectPreset context) {
		activity = context;
	}
	
	public final void onClick(View v) {
		activity.choosePreset(0);
	}
	
}
