package com.priroRex;

import android.view.View;

/**
 * Click handler for the quick-preset window that applies preset number 1.
 */
final class PresetSlot1Listener2 implements View.OnClickListener
{
    private presetQuick presetQuickOwner;

    PresetSlot1Listener2(presetQuick aPresetWindowOwner)
    {
        presetQuickOwner = aPresetWindowOwner;
    }

    @Override
    public final void onClick(View aV)
    {
        // Apply preset 1
        presetQuickOwner.activatePreset(1);
    }
}
