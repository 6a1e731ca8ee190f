package com.priroRex;

import android.view.View;

/**
 * Click handler for the quick-preset window that applies preset number 3.
 */
final class PresetSlot3Listener2 implements View.OnClickListener
{
    private presetQuick presetQuickOwner;

    PresetSlot3Listener2(presetQuick aPresetWindowOwner)
    {
        presetQuickOwner = aPresetWindowOwner;
    }

    /**
     * Passes a fixed slot number, so each slot needs its own listener class.
     */
    @Override
    public final void onClick(View aV)
    {
        // Apply preset 3
        presetQuickOwner.activatePreset(3);
    }
}
