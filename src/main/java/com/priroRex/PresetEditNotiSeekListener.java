/*
 * Keeps user drags on the notification seek bar in the editor's notiVol field only, then relabels
 * volume slot 5 and refreshes the editor; changes from code are ignored.
 */
package com.priroRex;

import android.widget.SeekBar;

final class PresetEditNotiSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	
	private presetEdit activity;
	
	PresetEditNotiSeekListener(presetEdit activity) {
		this.activity = activity;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			activity.notiVol = progress;
			activity.updateVolumeLabel(5);
			activity.refreshAll();
		}
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
	
}
