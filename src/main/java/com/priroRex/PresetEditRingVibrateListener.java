package com.priroRex;

import android.view.View;

/**
 * On click, opens the edit screen's vibrate dialog with argument 0, the value
 * PresetDialogVibrateChoiceListener treats as ring.
 */
final class PresetEditRingVibrateListener implements View.OnClickListener {
	private presetEdit editActivity;

	PresetEditRingVibrateListener(presetEdit editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public final void onClick(View v) {
		editActivity.showVibrateDialog(0);
	}
}
