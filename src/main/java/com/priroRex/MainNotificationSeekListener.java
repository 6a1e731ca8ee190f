package com.priroRex;

import android.widget.SeekBar;

/**
 * Only user drags change the level.
 */
final class MainNotificationSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	
	private main recv;
	
	MainNotificationSeekListener(main main){
		recv = main;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			recv.volumes.setLevel(main.notificationStream,progress);
			// keep the ring bar in step when both levels meet
			if (recv.volumes.getLevel(main.ringStream)==recv.volumes.getLevel(main.notificationStream)) {
				// Refresh ring before notification so both bars show the shared level.
				recv.updateStream(main.ringStream);
				recv.ringBar.setProgress(recv.volumes.getLevel(main.ringStream));                       
			}
			// Notification is refreshed after any ring sync, then one level-change notice goes
			// out.
			recv.updateStream(main.notificationStream);
			recv.onLevelChanged();
		}
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

}
