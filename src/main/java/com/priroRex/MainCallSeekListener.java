package com.priroRex;

import android.widget.SeekBar;

/**
 * Only user drags change the call level, then the stream and listeners are updated.
 */
final class MainCallSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	
	private main recv;
	
	MainCallSeekListener(main main){
		recv = main;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			recv.volumes.setLevel(main.callStream,progress);
			recv.updateStream(main.callStream);
			recv.onLevelChanged();
		}
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

}
