package com.priroRex;

import android.view.View;

/**
 * Lowers the in-call stream and refreshes its row and the main window.
 */
final class CallVolumeDownListener implements View.OnClickListener
{
    private main mainOwner;

    CallVolumeDownListener(main aMainOwner)
    {
        mainOwner = aMainOwner;
    }


    @Override
    public final void onClick(View aV)
    {
        // Lower the stream, then update its row and the main window
        mainOwner.audio.volumeDown(main.INCALL_STREAM);
        mainOwner.updateStreamDisplay(main.INCALL_STREAM);
        mainOwner.refreshAll();
    }
}
