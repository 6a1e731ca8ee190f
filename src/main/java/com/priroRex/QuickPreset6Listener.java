/*
 * Any click on the bound view activates quick preset 6 on the presetQuick screen passed to the
 * constructor.
 */
package com.priroRex;

import android.view.View;

final class QuickPreset6Listener implements View.OnClickListener {

    private presetQuick quickPreset;

    QuickPreset6Listener(presetQuick p) {
        this.quickPreset = p;
    }

    @Override
    public final void onClick(View v) {
        quickPreset.activatePreset(6);
    }
}
