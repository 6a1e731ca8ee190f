/*
 * Click handler that forwards the fixed number 1 to activatePreset on the presetQuick window given
 * at construction, on every click.
 */
package com.priroRex;

import android.view.View;

final class QuickPreset1Listener implements View.OnClickListener
{
    private presetQuick presetQuickOwner;

    QuickPreset1Listener(presetQuick aPresetWindowOwner)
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
