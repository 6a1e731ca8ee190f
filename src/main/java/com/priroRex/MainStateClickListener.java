package com.priroRex;

import android.view.View;

/**
 * Handles a click on the silent state in the main window. A click either reapplies silent or
 * selects it, depending on the current state and view mode.
 */
final class MainStateClickListener implements View.OnClickListener
{
    private main mainOwner;

    MainStateClickListener(main aMainOwner)
    {
        mainOwner = aMainOwner;
    }


    @Override
    public final void onClick(View aV)
    {
        // Reapply when silent is already current or when viewMode is not 0. Only view mode 0 with
        // another state current moves the selection.
        if ((mainOwner.currentStream == main.ALARM_STREAM) || (mainOwner.controlMode != 0))
        {
            // Reapply this state then update the main window
            mainOwner.audio.toggleMute(main.ALARM_STREAM);
            mainOwner.updateStreamDisplay(main.ALARM_STREAM);
            mainOwner.refreshAll();

            // Only view mode 2 saves the reapplied state.
            if (mainOwner.controlMode == 2)
            {
                mainOwner.syncSeekBar(main.ALARM_STREAM);
            }
        }
        else     // Select this state
        {
            // Clears the old selection first so that two states are never shown as selected.
            if (mainOwner.currentStream != main.ALARM_STREAM)
            {
                mainOwner.setOffIcon(mainOwner.currentStream);
            }

            // currentState must be set before selectState and refresh, which read the new value.
            mainOwner.currentStream = main.ALARM_STREAM;
            mainOwner.showStream(mainOwner.currentStream);
            mainOwner.refreshAll();
        }
    }
}
