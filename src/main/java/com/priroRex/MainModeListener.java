package com.priroRex;

import android.view.View;

/**
 * The first tap selects the mode item; a later tap, or any tap while editMode is nonzero, adjusts
 * it instead.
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
            // Only edit mode 2 also refreshes the detail view.
            if (mainActivity.controlMode == 2) {
                mainActivity.syncSeekBar(main.SYSTEM_STREAM);
            }
        }
    }
}
