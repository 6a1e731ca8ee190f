/*
 * Writes user drags on the notification seek bar to the notification volume and redraws it. The
 * ring level is read after that write, so when both levels now match, the ring display and
 * recv.ringSeek are updated first. Changes made from code are skipped.
 */
package com.priroRex;

import android.widget.SeekBar;

final class MainNotificationSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	
	private main recv;
	
	MainNotificationSeekListener(main main){
		recv = main;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			recv.audio.setVolume(main.NOTI_STREAM,progress);
			// keep the ring bar in step when both levels meet
			if (recv.audio.getVolume(main.RING_STREAM)==recv.audio.getVolume(main.NOTI_STREAM)) {
				recv.updateStreamDisplay(main.RING_STREAM);
				recv.ringSeek.setProgress(recv.audio.getVolume(main.RING_STREAM));                       
			}
			recv.updateStreamDisplay(main.NOTI_STREAM);
			recv.refreshAll();
		}
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

}
