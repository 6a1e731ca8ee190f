/*
 * A click raises the system stream one step, redraws that stream's row and then refreshes the
 * whole main screen.
 */
package com.priroRex;

import android.view.View;

final class SystemVolumeUpListener implements View.OnClickListener {

    private main mainActivity;

    SystemVolumeUpListener(main m) {
        this.mainActivity = m;
    }

    @Override
    public final void onClick(View v) {
        mainActivity.audio.volumeUp(main.SYSTEM_STREAM);
        mainActivity.updateStreamDisplay(main.SYSTEM_STREAM);
        mainActivity.refreshAll();
    }
}
