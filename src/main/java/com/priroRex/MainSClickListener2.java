package com.priroRex;

import android.view.View;

/**
 * Lowers the alarm stream and refreshes its row and the main window.
 */
final class MainSClickListener2 implements View.OnClickListener
{
    private main mainOwner;

    MainSClickListener2(main aMainOwner)
    {
        mainOwner = aMainOwner;
    }


    @Override
    public final void onClick(View aV)
    {
        // Apply the state then update the main window
        mainOwner.audio.volumeDown(main.ALARM_STREAM);
        mainOwner.updateStreamDisplay(main.ALARM_STREAM);
        mainOwner.refreshAll();
    }
}
