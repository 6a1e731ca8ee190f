/*
 * This dialog button handler does nothing when clicked, so the button simply lets the dialog
 * close; the stored presetQuick is never read.
 */
package com.priroRex;

import android.content.DialogInterface;

final class QuickDialogNoopListener implements DialogInterface.OnClickListener {

    private presetQuick quickPreset;

    QuickDialogNoopListener(presetQuick q) {
        this.quickPreset = q;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
