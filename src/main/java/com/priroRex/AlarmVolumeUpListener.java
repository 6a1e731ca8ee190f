/*
 * On each click, raises the alarm stream through recv.audio, then redraws that stream's display
 * and the whole screen.
 */
package com.priroRex;

import android.view.View;

final class AlarmVolumeUpListener implements android.view.View.OnClickListener {
	
	private main recv;
	
	AlarmVolumeUpListener(main main){
		recv = main;
	}
	
	public final void onClick(View v) {
		recv.audio.volumeUp(main.ALARM_STREAM);
        recv.updateStreamDisplay(main.ALARM_STREAM);
        recv.refreshAll();
    }

}
