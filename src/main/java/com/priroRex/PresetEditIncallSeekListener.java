package com.priroRex;

import android.widget.SeekBar;

/**
 * Tracks the in-call volume bar in the preset editor and writes it to incallVol.
 */
final class PresetEditIncallSeekListener implements SeekBar.OnSeekBarChangeListener {
	PresetEditIncallSeekListener(presetEdit c){
		activity = c;
	}
	private presetEdit activity;
		@Override
		public final void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Programmatic progress changes are ignored, so refreshAll setting bars cannot loop
			// back here.
			if (fromUser){
				activity.incallVol = progress;
				activity.updateVolumeLabel(0);
				activity.refreshAll();
			}
		}
		@Override
		public final void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		@Override
		public final void onStopTrackingTouch(SeekBar seekBar) {
			
		}
}
