package com.priroRex;

import android.view.View;

/**
 * A click steps the alarm stream to its next state and redraws.
 */
final class MainAlarmClickListener implements android.view.View.OnClickListener {
	
	private main recv;
	
	MainAlarmClickListener(main main){
		recv = main;
	}
	
	public final void onClick(View v) {
		recv.volumes.cycleStream(main.alarmStream);
        recv.updateStream(main.alarmStream);
        recv.refreshAll();
    }

}
