/*
 * Copies a user-dragged in-call seek bar position into vPresetDialog.incallLevel, then refreshes
 * count text 0 and the dialog.
 */
package com.priroRex;

import android.widget.SeekBar;

final class PresetDialogIncallSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	private vPresetDialog dialog;
	
	PresetDialogIncallSeekListener(vPresetDialog dlg) {
		dialog = dlg;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
		// Changes made in code (fromUser false) are ignored, so the dialog setting the bar itself
		// doesn't write back into incallLevel.
		if (fromUser) {
			dialog.incallLevel = progress;
			dialog.updateCountText(0);
			dialog.refreshAll();
		}
	}
	
	/**
	 * Touch start and stop need no handling; every update happens in onProgressChanged.
	 */
	public final void onStartTrackingTouch(SeekBar seekBar) {}
	public final void onStopTrackingTouch(SeekBar seekBar) {}

}
