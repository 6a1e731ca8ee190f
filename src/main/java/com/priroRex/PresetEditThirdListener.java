package com.priroRex;

import android.view.View;

final class PresetEditThirdListener implements View.OnClickListener {
	private presetEdit editActivity;

	PresetEditThirdListener(presetEdit editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public final void onClick(View v) {
		// Argument 0 selects the ring vibration dialog.
		editActivity.showVibrateDialog(0);
	}
}
