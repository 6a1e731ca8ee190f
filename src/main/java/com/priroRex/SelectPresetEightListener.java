package com.priroRex;

import android.view.View;

/**
 * Picks preset 8 from the preset list.
 */
final class SelectPresetEightListener implements android.view.View.OnClickListener {
	
	private selectPreset activity;
	
	SelectPresetEightListener(selectPreset context) {
		activity = context;
	}
	
	public final void onClick(View v) {
		activity.choosePreset(8);
	}
	
}
