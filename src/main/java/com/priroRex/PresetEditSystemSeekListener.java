package com.priroRex;

import android.widget.SeekBar;

/**
 * Tracks the system volume bar in the preset editor and writes it to systemVol.
 */
final class PresetEditSystemSeekListener implements SeekBar.OnSeekBarChangeListener {
	


	PresetEditSystemSeekListener(presetEdit c)
	{
		activity = c;
	}
	private presetEdit activity;
		@Override
		public final void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Programmatic progress changes are ignored, so refreshAll setting bars cannot loop
			// back here.
			if (fromUser){
				activity.systemVol = progress;
				activity.updateVolumeLabel(1);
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
