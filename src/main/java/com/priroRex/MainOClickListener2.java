package com.priroRex;

import android.view.View;

/**
 * Lowers the system stream and refreshes its row and the main window.
 */
final class MainOClickListener2 implements View.OnClickListener
{
    private main mainOwner;

    MainOClickListener2(main aMainOwner)
    {
        mainOwner = aMainOwner;
    }


    @Override
    public final void onClick(View aV)
    {
        // Apply the state then update the main window
        mainOwner.audio.volumeDown(main.SYSTEM_STREAM);
        mainOwner.updateStreamDisplay(main.SYSTEM_STREAM);
        mainOwner.refreshAll();
    }
}
