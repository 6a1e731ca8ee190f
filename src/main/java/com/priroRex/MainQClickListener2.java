package com.priroRex;

import android.view.View;

/**
 * Lowers the in-call stream and refreshes its row and the main window.
 */
final class MainQClickListener2 implements View.OnClickListener
{
    private main mainOwner;

    MainQClickListener2(main aMainOwner)
    {
        mainOwner = aMainOwner;
    }


    @Override
    public final void onClick(View aV)
    {
        // Apply the state then update the main window
        mainOwner.audio.volumeDown(main.INCALL_STREAM);
        mainOwner.updateStreamDisplay(main.INCALL_STREAM);
        mainOwner.refreshAll();
    }
}
