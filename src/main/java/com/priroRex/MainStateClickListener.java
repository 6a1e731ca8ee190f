package com.priroRex;

import android.view.View;

/**
 * Handles a click on the alarm stream in the main window. A click either toggles its mute or
 * selects it, depending on the current stream and view mode.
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
        // Toggle when alarm is already current or outside the dial layout. Only the dial layout with
        // another stream current moves the selection.
        if ((mainOwner.currentStream == main.ALARM_STREAM) || (mainOwner.controlMode != 0))
        {
            // Reapply this state then update the main window
            mainOwner.audio.toggleMute(main.ALARM_STREAM);
            mainOwner.updateStreamDisplay(main.ALARM_STREAM);
            mainOwner.refreshAll();

            // Only the seek-bar layout moves the stream's bar.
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

            // currentStream must be set before showStream and refreshAll, which read the new value.
            mainOwner.currentStream = main.ALARM_STREAM;
            mainOwner.showStream(mainOwner.currentStream);
            mainOwner.refreshAll();
        }
    }
}
