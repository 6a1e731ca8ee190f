/*
 * On each click, raises the in-call stream through recv.audio, then redraws that stream's display
 * and the whole screen.
 */
package com.priroRex;

import android.view.View;

final class CallVolumeUpListener implements android.view.View.OnClickListener {
	
	private main recv;
	
	CallVolumeUpListener(main main){
		recv = main;
	}
	
	public final void onClick(View v) {
		recv.audio.volumeUp(main.INCALL_STREAM);
        recv.updateStreamDisplay(main.INCALL_STREAM);
        recv.refreshAll();
    }

}
