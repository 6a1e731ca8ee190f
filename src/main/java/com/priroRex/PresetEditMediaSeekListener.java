/*
 * Keeps user drags on the media seek bar in the editor's mediaVol field only, then relabels volume
 * slot 3 and refreshes the editor; changes made from code are ignored.
 */
package com.priroRex;

import android.widget.SeekBar;

final class PresetEditMediaSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	
	private presetEdit activity;
	
	PresetEditMediaSeekListener(presetEdit activity) {
		this.activity = activity;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			activity.mediaVol = progress;
			activity.updateVolumeLabel(3);
			activity.refreshAll();
		}
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
	
}
