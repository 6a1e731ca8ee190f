/*
 * Stores user drags on the system seek bar in the dialog's systemLevel without touching any device
 * volume, then updates count text slot 1 and refreshes the dialog.
 */
package com.priroRex;

import android.widget.SeekBar;

final class PresetDialogSystemSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	
	private vPresetDialog dialog;
	
	PresetDialogSystemSeekListener(vPresetDialog context) {
		dialog = context;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			dialog.systemLevel = progress;
			dialog.updateCountText(1);
			dialog.refreshAll();
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
	
}
