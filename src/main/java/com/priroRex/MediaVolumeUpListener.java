/*
 * On each click, raises the media stream through recv.audio, then redraws that stream's display
 * and the whole screen.
 */
package com.priroRex;

import android.view.View;

final class MediaVolumeUpListener implements android.view.View.OnClickListener {
	
	private main recv;
	
	MediaVolumeUpListener(main main){
		recv = main;
	}
	
	public final void onClick(View v) {
		recv.audio.volumeUp(main.MEDIA_STREAM);
        recv.updateStreamDisplay(main.MEDIA_STREAM);
        recv.refreshAll();
    }

}
