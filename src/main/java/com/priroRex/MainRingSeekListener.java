/*
 * Writes user drags on the ring seek bar to the ring volume and redraws it. The notification level
 * is read after that write, so when both levels now match, the notification display and
 * recv.notiSeek are updated first. Changes made from code are skipped.
 */
package com.priroRex;

import android.widget.SeekBar;

final class MainRingSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	
	private main recv;
	
	MainRingSeekListener(main main){
		recv = main;
	}
	
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			recv.audio.setVolume(main.RING_STREAM,progress);
			// keep the notification bar in step when both levels meet
			if (recv.audio.getVolume(main.RING_STREAM)==recv.audio.getVolume(main.NOTI_STREAM)) {
				recv.updateStreamDisplay(main.NOTI_STREAM);
				recv.notiSeek.setProgress(recv.audio.getVolume(main.NOTI_STREAM));                        
			}
			recv.updateStreamDisplay(main.RING_STREAM);
			recv.refreshAll();
		}
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

}
