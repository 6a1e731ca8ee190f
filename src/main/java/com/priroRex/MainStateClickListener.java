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
        if ((mainOwner.currentState == main.STATE_SILENT) || (mainOwner.viewMode != 0))
        {
            // Reapply this state then update the main window
            mainOwner.controller.reapplyState(main.STATE_SILENT);
            mainOwner.updateStateIcon(main.STATE_SILENT);
            mainOwner.updateControls();

            // Only view mode 2 saves the reapplied state.
            if (mainOwner.viewMode == 2)
            {
                mainOwner.storeState(main.STATE_SILENT);
            }
        }
        else     // Select this state
        {
            // Clears the old selection first so that two states are never shown as selected.
            if (mainOwner.currentState != main.STATE_SILENT)
            {
                mainOwner.clearState(mainOwner.currentState);
            }

            // currentState must be set before selectState and refresh, which read the new value.
            mainOwner.currentState = main.STATE_SILENT;
            mainOwner.selectState(mainOwner.currentState);
            mainOwner.refresh();
        }
    }
}
