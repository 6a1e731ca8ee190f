package com.priroRex;

import android.view.View;

/**
 * Raises the ring volume one step and also redraws the notification row, since both rows are
 * updated after the change.
 */
final class RingVolumeUpListener implements View.OnClickListener {

    private main mainActivity;

    RingVolumeUpListener(main m) {
        this.mainActivity = m;
    }

    @Override
    public final void onClick(View v) {
        mainActivity.audio.volumeUp(main.RING_STREAM);
        mainActivity.updateStreamDisplay(main.RING_STREAM);
        mainActivity.updateStreamDisplay(main.NOTI_STREAM);
        mainActivity.refreshAll();
    }
}
