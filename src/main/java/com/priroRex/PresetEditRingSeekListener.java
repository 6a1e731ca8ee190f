/*
 * Keeps user drags on the ring seek bar in the editor's ringVol field only, then relabels volume
 * slot 2 and refreshes the editor; changes from code are ignored.
 */
package com.priroRex;

import android.widget.SeekBar;

final class PresetEditRingSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	
	private presetEdit activity;
	
	PresetEditRingSeekListener(presetEdit activity) {
		this.activity = activity;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			activity.ringVol = progress;
			activity.updateVolumeLabel(2);
			activity.refreshAll();
		}
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
	
}
