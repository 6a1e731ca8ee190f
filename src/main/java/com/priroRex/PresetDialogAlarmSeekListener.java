/*
 * Stores user drags on the alarm seek bar in the dialog's alarmLevel without touching any device
 * volume, then updates count text slot 4 and refreshes the dialog.
 */
package com.priroRex;

import android.widget.SeekBar;

final class PresetDialogAlarmSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	
	private vPresetDialog dialog;
	
	PresetDialogAlarmSeekListener(vPresetDialog context) {
		dialog = context;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			dialog.alarmLevel = progress;
			dialog.updateCountText(4);
			dialog.refreshAll();
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
	
}
