package com.priroRex;

import android.view.View;

/**
 * If a non-default item is selected and not being edited, a click saves it and returns to the
 * default item; otherwise it shows panel 0.
 */
final class MainClickListener implements View.OnClickListener {
	private main mainActivity;

	MainClickListener(main activity) {
		mainActivity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(mainActivity.currentStream != main.RING_STREAM && mainActivity.controlMode == 0) {
			// Always true here given the outer check; storeItem runs before the selection is
			// reset.
			if(mainActivity.currentStream != main.RING_STREAM) {
				mainActivity.setOffIcon(mainActivity.currentStream);
			}
			mainActivity.currentStream = main.RING_STREAM;
			mainActivity.showStream(mainActivity.currentStream);
			mainActivity.refreshAll();
		} else {
			mainActivity.showVibrateDialog(0);
		}
		mainActivity.refreshVibeIcons();
	}
}
