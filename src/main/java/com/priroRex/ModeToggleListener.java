package com.priroRex;

import android.view.View;

final class ModeToggleListener implements View.OnClickListener {
	private main activity;

	ModeToggleListener(main mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		// A click while already in preset mode, or with a non-zero slot, only selects slot 1; the
		// mode switch happens only from slot 0 outside preset mode.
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

		// Runs on both branches, so the view is redrawn after either a slot change or a mode
		// switch.
		this.activity.refreshVibeIcons();
	}
}
