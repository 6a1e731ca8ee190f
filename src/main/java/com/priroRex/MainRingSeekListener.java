package com.priroRex;

import android.widget.SeekBar;

/**
 * Only user drags change the level.
 */
final class MainRingSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	
	private main recv;
	
	MainRingSeekListener(main main){
		recv = main;
	}
	
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			recv.volumes.setLevel(main.ringStream,progress);
			// keep the notification bar in step when both levels meet
			if (recv.volumes.getLevel(main.ringStream)==recv.volumes.getLevel(main.notificationStream)) {
				// Refresh notification before ring so both bars show the shared level.
				recv.updateStream(main.notificationStream);
				recv.notificationBar.setProgress(recv.volumes.getLevel(main.notificationStream));                        
			}
			// Ring is refreshed after any notification sync, then one level-change notice goes
			// out.
			recv.updateStream(main.ringStream);
			recv.onLevelChanged();
		}
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

}
