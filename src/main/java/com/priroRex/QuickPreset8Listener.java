/*
 * Any click on the bound view activates quick preset 8 on the presetQuick screen passed to the
 * constructor.
 */
package com.priroRex;

import android.view.View;

final class QuickPreset8Listener implements View.OnClickListener {

    private presetQuick quickPreset;

    QuickPreset8Listener(presetQuick q) {
        this.quickPreset = q;
    }

    @Override
    public final void onClick(View v) {
        quickPreset.activatePreset(8);
    }
}
