/*
 * Sets the system stream volume from user drags on its seek bar, then refreshes that stream's
 * display and the whole screen; progress set from code is ignored.
 */
package com.priroRex;

import android.widget.SeekBar;

final class MainSystemSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	
	private main recv;
	
	MainSystemSeekListener(main main){
		recv = main;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Level is set first so updateStreamDisplay reads the new value.
			recv.audio.setVolume(main.SYSTEM_STREAM,progress);
			recv.updateStreamDisplay(main.SYSTEM_STREAM);
			recv.refreshAll();
		}
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

}
