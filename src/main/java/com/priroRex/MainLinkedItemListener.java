package com.priroRex;

import android.view.View;

/**
 * Applying the linked item also redraws the paired row, since both rows are updated after the
 * change.
 */
final class MainLinkedItemListener implements View.OnClickListener {

    private main mainActivity;

    MainLinkedItemListener(main m) {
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
