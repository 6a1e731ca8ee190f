package com.priroRex;

import android.view.View;

final class PresetEditSecondListener implements View.OnClickListener {
	private presetEdit editActivity;

	PresetEditSecondListener(presetEdit editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public final void onClick(View v) {
		// Argument 1 selects the notification vibration dialog.
		editActivity.showVibrateDialog(1);
	}
}
