package com.priroRex;

import android.view.View;

/**
 * On click, opens the edit screen's vibrate dialog with argument 1, the value other than the ring
 * listener's 0.
 */
final class PresetEditNotiVibrateListener implements View.OnClickListener {
	private presetEdit editActivity;

	PresetEditNotiVibrateListener(presetEdit editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public final void onClick(View v) {
		editActivity.showVibrateDialog(1);
	}
}
