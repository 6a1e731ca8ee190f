package com.priroRex;

import android.view.View;

/**
 * Lowers the alarm stream and refreshes its row and the main window.
 */
final class AlarmVolumeDownListener implements View.OnClickListener
{
    private main mainOwner;

    AlarmVolumeDownListener(main aMainOwner)
    {
        mainOwner = aMainOwner;
    }


    @Override
    public final void onClick(View aV)
    {
        // Lower the stream, then update its row and the main window
        mainOwner.audio.volumeDown(main.ALARM_STREAM);
        mainOwner.updateStreamDisplay(main.ALARM_STREAM);
        mainOwner.refreshAll();
    }
}
