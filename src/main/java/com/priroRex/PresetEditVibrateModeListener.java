package com.priroRex;

import android.view.View;

/**
 * On click, sets the edit screen's mode field to 1 and then calls applyMode with the same value.
 */
final class PresetEditVibrateModeListener implements View.OnClickListener{
	private presetEdit editActivity;

	PresetEditVibrateModeListener(presetEdit editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public final void onClick(View v) {
		editActivity.mode = 1;
		editActivity.applyMode(1);
	}
}
