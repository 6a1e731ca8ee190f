package com.priroRex;

import android.view.View;

final class MainPClickListener implements View.OnClickListener
{
    private main mainOwner;

    MainPClickListener(main aMainOwner)
    {
        mainOwner = aMainOwner;
    }


    /**
     * Percent and linked states share an icon update, so both icons are refreshed after a percent
     * change.
     */
    @Override
    public final void onClick(View aV)
    {
        // Apply the state, update the icons of both states, then refresh the main window
        mainOwner.audio.volumeDown(main.NOTI_STREAM);
        mainOwner.updateStreamDisplay(main.NOTI_STREAM);
        mainOwner.updateStreamDisplay(main.RING_STREAM);
        mainOwner.refreshAll();
    }
}
