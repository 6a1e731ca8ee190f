package com.priroRex;

import android.view.View;

/**
 * In view mode 0 the first click selects the in-call stream; later clicks, or any click in other
 * modes, toggle its mute.
 */
final class CallButtonListener implements android.view.View.OnClickListener {
	
	private main recv;
	
	CallButtonListener(main main){
		recv = main;
	}
	
	public final void onClick(View v) {
		if(recv.currentStream!=main.INCALL_STREAM && recv.controlMode==0 ){
			if (recv.currentStream!=main.INCALL_STREAM) {
				recv.setOffIcon(recv.currentStream);
			}
			recv.currentStream = main.INCALL_STREAM ;
			recv.showStream(recv.currentStream);
			recv.refreshAll();
		}else{
			recv.audio.toggleMute(main.INCALL_STREAM);
			recv.updateStreamDisplay(main.INCALL_STREAM);
			recv.refreshAll();
			// Mode 2 also moves the stream's seek bar after the toggle.
			if(recv.controlMode==2){
				recv.syncSeekBar(main.INCALL_STREAM);
			}
		}
	}

}
