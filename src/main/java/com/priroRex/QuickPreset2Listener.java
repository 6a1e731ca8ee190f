/*
 * Click handler that forwards the fixed number 2 to activatePreset on the presetQuick window given
 * at construction, on every click.
 */
package com.priroRex;

import android.view.View;

final class QuickPreset2Listener implements View.OnClickListener
{
    private presetQuick presetQuickOwner;

    QuickPreset2Listener(presetQuick aPresetWindowOwner)
    {
        presetQuickOwner = aPresetWindowOwner;
    }

    @Override
    public final void onClick(View aV)
    {
        // Apply preset 2
        presetQuickOwner.activatePreset(2);
    }
}
