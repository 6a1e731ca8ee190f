/*
 * Applies seek-bar moves made by the user to the media stream volume, then redraws that stream and
 * the screen; progress changes made from code are ignored.
 */
package com.priroRex;

import android.widget.SeekBar;

final class MainMediaSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	
	private main recv;
	
	MainMediaSeekListener(main main){
		recv = main;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			recv.audio.setVolume(main.MEDIA_STREAM,progress);
			recv.updateStreamDisplay(main.MEDIA_STREAM);
			recv.refreshAll();
		}
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

}
