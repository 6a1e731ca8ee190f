package com.priroRex;

import android.view.View;

/**
 * In view mode 0 the first click selects the alarm stream; later clicks, or any click in other
 * modes, toggle it.
 */
final class MainAlarmModeListener implements android.view.View.OnClickListener {
	
	private main recv;
	
	MainAlarmModeListener(main main){
		recv = main;
	}
	
	public final void onClick(View v) {
		if(recv.selectedStream!=main.alarmStream && recv.viewMode==0){
			if (recv.selectedStream!=main.alarmStream) {
				recv.deselectStream(recv.selectedStream);
			}
			recv.selectedStream = main.alarmStream ;
			recv.selectStream(recv.selectedStream);
			recv.refreshAll();
		}else{
			recv.volumes.toggleStream(main.alarmStream);
			recv.updateStream(main.alarmStream);
			recv.onLevelChanged();
			// Mode 2 also opens the stream dialog after the toggle.
			if(recv.viewMode==2){
				recv.showStreamDialog(main.alarmStream);
			}
		}
	}

}
