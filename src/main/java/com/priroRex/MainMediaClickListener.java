package com.priroRex;

import android.view.View;

/**
 * A click steps the media stream to its next state and redraws.
 */
final class MainMediaClickListener implements android.view.View.OnClickListener {
	
	private main recv;
	
	MainMediaClickListener(main main){
		recv = main;
	}
	
	public final void onClick(View v) {
		recv.volumes.cycleStream(main.mediaStream);
        recv.updateStream(main.mediaStream);
        recv.refreshAll();
    }

}
