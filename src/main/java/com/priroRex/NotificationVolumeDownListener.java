package com.priroRex;

import android.view.View;

final class NotificationVolumeDownListener implements View.OnClickListener
{
    private main mainOwner;

    NotificationVolumeDownListener(main aMainOwner)
    {
        mainOwner = aMainOwner;
    }


    /**
     * Notification and ring levels can be linked, so both rows are refreshed after notification
     * is lowered.
     */
    @Override
    public final void onClick(View aV)
    {
        // Lower notification, update the rows of both streams, then refresh the main window
        mainOwner.audio.volumeDown(main.NOTI_STREAM);
        mainOwner.updateStreamDisplay(main.NOTI_STREAM);
        mainOwner.updateStreamDisplay(main.RING_STREAM);
        mainOwner.refreshAll();
    }
}
