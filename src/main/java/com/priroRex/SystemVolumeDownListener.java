package com.priroRex;

import android.view.View;

/**
 * Lowers the system stream and refreshes its row and the main window.
 */
final class SystemVolumeDownListener implements View.OnClickListener
{
    private main mainOwner;

    SystemVolumeDownListener(main aMainOwner)
    {
        mainOwner = aMainOwner;
    }


    @Override
    public final void onClick(View aV)
    {
        // Lower the stream, then update its row and the main window
        mainOwner.audio.volumeDown(main.SYSTEM_STREAM);
        mainOwner.updateStreamDisplay(main.SYSTEM_STREAM);
        mainOwner.refreshAll();
    }
}
