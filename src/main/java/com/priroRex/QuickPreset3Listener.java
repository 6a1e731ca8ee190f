/*
 * Click handler that forwards the fixed number 3 to activatePreset on the presetQuick window given
 * at construction, on every click.
 */
package com.priroRex;

import android.view.View;

final class QuickPreset3Listener implements View.OnClickListener
{
    private presetQuick presetQuickOwner;

    QuickPreset3Listener(presetQuick aPresetWindowOwner)
    {
        presetQuickOwner = aPresetWindowOwner;
    }

    @Override
    public final void onClick(View aV)
    {
        // Apply preset 3
        presetQuickOwner.activatePreset(3);
    }
}
