/*
 * Copies a user-dragged notification seek bar position into vPresetDialog.notiLevel, then
 * refreshes count text 5 and the dialog.
 */
package com.priroRex;

import android.widget.SeekBar;

final class PresetDialogNotiSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	private vPresetDialog dialog;
	
	PresetDialogNotiSeekListener(vPresetDialog dlg) {
		dialog = dlg;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
		// Only user drags are copied; progress set by code leaves notiLevel alone.
		if (fromUser) {
			dialog.notiLevel = progress;
			dialog.updateCountText(5);
			dialog.refreshAll();
		}
	}
	
	/**
	 * Touch start and stop are not used.
	 */
	public final void onStartTrackingTouch(SeekBar seekBar) {}
	public final void onStopTrackingTouch(SeekBar seekBar) {}

}
