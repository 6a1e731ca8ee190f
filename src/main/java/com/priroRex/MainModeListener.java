package com.priroRex;

import android.view.View;

/**
 * The first tap selects the system stream; a later tap, or any tap outside the dial layout,
 * toggles its mute instead.
 */
final class MainModeListener implements View.OnClickListener {

    private main mainActivity;

    MainModeListener(main m) {
        this.mainActivity = m;
    }

    @Override
    public final void onClick(View v) {
        if (mainActivity.currentStream != main.SYSTEM_STREAM && mainActivity.controlMode == 0) {
            // This always holds once the outer test passes.
            if (mainActivity.currentStream != main.SYSTEM_STREAM) {
                mainActivity.setOffIcon(mainActivity.currentStream);
            }
            mainActivity.currentStream = main.SYSTEM_STREAM;
            mainActivity.showStream(mainActivity.currentStream);
            mainActivity.refreshAll();
        } else {
            mainActivity.audio.toggleMute(main.SYSTEM_STREAM);
            mainActivity.updateStreamDisplay(main.SYSTEM_STREAM);
            // Only the seek-bar layout also moves the stream's bar.
            if (mainActivity.controlMode == 2) {
                mainActivity.syncSeekBar(main.SYSTEM_STREAM);
            }
        }
    }
}
