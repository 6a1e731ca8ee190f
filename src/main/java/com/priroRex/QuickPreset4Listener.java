/*
 * Click handler that forwards the fixed number 4 to activatePreset on the presetQuick window given
 * at construction, on every click.
 */
package com.priroRex;

import android.view.View;

final class QuickPreset4Listener implements View.OnClickListener
{
    private presetQuick presetQuickOwner;

    QuickPreset4Listener(presetQuick aPresetWindowOwner)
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
