package com.priroRex;

import android.view.View;

final class NotificationButtonListener implements View.OnClickListener {
	private main activity;

	NotificationButtonListener(main mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		// A click while notification is selected, or outside the dial layout, opens its vibrate
		// dialog; the selection moves only in the dial layout.
		if (this.activity.currentStream == main.NOTI_STREAM || this.activity.controlMode != 0) {
			this.activity.showVibrateDialog(1);
		} else {
			if (this.activity.currentStream != main.NOTI_STREAM) {
				this.activity.setOffIcon(this.activity.currentStream);
			}
			this.activity.currentStream = main.NOTI_STREAM;
			this.activity.showStream(this.activity.currentStream);
			this.activity.refreshAll();
		}

		// Runs on both branches, so the vibrate marks are redrawn after either a dialog or a
		// selection.
		this.activity.refreshVibeIcons();
	}
}
