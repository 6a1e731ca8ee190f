/*
 * When the dialog is cancelled, this marks the owning vDialog's result as cancelled and then
 * finishes it.
 */
package com.priroRex;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    private vDialog dialog;

    DialogCancelListener(vDialog v) {
        this.dialog = v;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The result is set before finish so that it is delivered to the caller.
        this.dialog.setResult(Activity.RESULT_CANCELED);
        this.dialog.finish();
    }
}
