package com.priroRex;

import android.widget.SeekBar;

/**
 * Tracks the system volume bar in the preset editor and writes it to systemVol.
 */
final class PresetEditSystemSeekListener implements SeekBar.OnSeekBarChangeListener {
	


	PresetEditSystemSeekListener(presetEdit c)
	{
		cont = c;
	}
	private presetEdit cont;
		@Override
		public final void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Programmatic progress changes are ignored, so refreshAll setting bars cannot loop
			// back here.
			if (fromUser){
				cont.systemVol = progress;
				cont.updateVolumeLabel(1);
				cont.refreshAll();
			}
		}

		@Override
		public final void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public final void onStopTrackingTouch(SeekBar seekBar) {
			
		}
	
}
