/*
 * Any click on the bound view activates quick preset 9 on the presetQuick screen passed to the
 * constructor.
 */
package com.priroRex;

import android.view.View;

final class QuickPreset9Listener implements View.OnClickListener {

    private presetQuick quickPreset;

    QuickPreset9Listener(presetQuick q) {
        this.quickPreset = q;
    }

    @Override
    public final void onClick(View v) {
        quickPreset.activatePreset(9);
    }
}
