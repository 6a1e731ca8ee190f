package com.priroRex;

import android.view.View;

/**
 * In the dial layout with another stream selected, a click selects the ring stream; otherwise
 * it opens the ring vibrate dialog.
 */
final class MainClickListener implements View.OnClickListener {
	private main mainActivity;

	MainClickListener(main activity) {
		mainActivity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(mainActivity.currentStream != main.RING_STREAM && mainActivity.controlMode == 0) {
			// Always true here given the outer check; setOffIcon runs before the selection is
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
