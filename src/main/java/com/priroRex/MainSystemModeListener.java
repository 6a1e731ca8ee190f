package com.priroRex;

import android.view.View;

/**
 * In view mode 0 the first click selects the system stream; later clicks, or any click in other
 * modes, toggle it.
 */
final class MainSystemModeListener implements android.view.View.OnClickListener {
	
	private main recv;
	
	MainSystemModeListener(main main){
		recv = main;
	}
	
	public final void onClick(View v) {
		if(recv.selectedStream!=main.systemStream && recv.viewMode==0 ){
			if (recv.selectedStream!=main.systemStream) {
				recv.deselectStream(recv.selectedStream);
			}
			recv.selectedStream = main.systemStream ;
			recv.selectStream(recv.selectedStream);
			recv.refreshAll();
		}else{
			recv.volumes.toggleStream(main.systemStream);
			recv.updateStream(main.systemStream);
			recv.onLevelChanged();
			// Mode 2 also opens the stream dialog after the toggle.
			if(recv.viewMode==2){
				recv.showStreamDialog(main.systemStream);
			}
		}
	}

}
