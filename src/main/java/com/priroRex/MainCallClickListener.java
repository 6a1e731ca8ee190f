package com.priroRex;

import android.view.View;

/**
 * A click steps the call stream to its next state and redraws.
 */
final class MainCallClickListener implements android.view.View.OnClickListener {
	
	private main recv;
	
	MainCallClickListener(main main){
		recv = main;
	}
	
	public final void onClick(View v) {
		recv.volumes.cycleStream(main.callStream);
        recv.updateStream(main.callStream);
        recv.refreshAll();
    }

}
