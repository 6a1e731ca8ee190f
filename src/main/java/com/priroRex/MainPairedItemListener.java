package com.priroRex;

import android.view.View;

/**
 * Applying the paired item also redraws the linked row, mirroring the linked-item listener.
 */
final class MainPairedItemListener implements View.OnClickListener {

    private main mainActivity;

    MainPairedItemListener(main m) {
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
