/*
 * Copies the alarm slider position into presetEdit.alarmVol while the user drags, then updates the
 * alarm label and refreshes the edit screen.
 */
package com.priroRex;

import android.media.AudioManager;
import android.widget.SeekBar;

final class PresetEditAlarmSeekListener implements SeekBar.OnSeekBarChangeListener {
	private presetEdit presetEditScreen;
	PresetEditAlarmSeekListener(presetEdit presetEditScreen) {
		this.presetEditScreen = presetEditScreen;
	}
	
	@Override
	public final void onStopTrackingTouch(SeekBar p) {}
	@Override
	public final void onStartTrackingTouch(SeekBar p) {}
	
	@Override
	public final void onProgressChanged(SeekBar p, int progress, boolean fromUser) {
		// Progress set from code is ignored, so filling the bar programmatically does not feed
		// back into alarmVol.
		if (fromUser) {
			presetEditScreen.alarmVol = progress;
			presetEditScreen.updateVolumeLabel(AudioManager.STREAM_ALARM);
			presetEditScreen.refreshAll();
		}
	}
}
