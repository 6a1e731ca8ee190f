/*
 * Whichever button of the dialog is clicked, this closes the owning vDialog activity without
 * setting a result.
 */
package com.priroRex;

import android.content.DialogInterface;

final class DialogCancelButtonListener implements DialogInterface.OnClickListener {

    private vDialog dialog;

    DialogCancelButtonListener(vDialog v) {
        this.dialog = v;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.finish();
    }
}
