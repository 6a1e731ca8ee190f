package com.priroRex;

import android.view.View;

/**
 * Raises the notification volume one step and also redraws the ring row, like the ring plus
 * listener.
 */
final class NotificationVolumeUpListener implements View.OnClickListener {

    private main mainActivity;

    NotificationVolumeUpListener(main m) {
        this.mainActivity = m;
    }

    @Override
    public final void onClick(View v) {
        mainActivity.audio.volumeUp(main.NOTI_STREAM);
        mainActivity.updateStreamDisplay(main.NOTI_STREAM);
        mainActivity.updateStreamDisplay(main.RING_STREAM);
        mainActivity.refreshAll();
    }
}
