package com.priroRex;

import android.view.View;

/**
 * Click handler for the quick-preset window that applies preset number 4.
 */
final class PresetSlot4Listener2 implements View.OnClickListener
{
    private presetQuick presetQuickOwner;

    PresetSlot4Listener2(presetQuick aPresetWindowOwner)
    {
        presetQuickOwner = aPresetWindowOwner;
    }

    @Override
    public final void onClick(View aV)
    {
        // Apply preset 4
        presetQuickOwner.activatePreset(4);
    }
}
