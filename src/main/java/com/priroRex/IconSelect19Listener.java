/*
 * Holds the selectIcon screen given at construction; any click, from whatever view, makes the same
 * call with the constant 19.
 */
package com.priroRex;

import android.view.View;

/**
 * Passes icon 19 to saveIcon.
 */
final class IconSelect19Listener implements View.OnClickListener {

    private selectIcon icon;

    IconSelect19Listener(selectIcon i) {
        this.icon = i;
    }

    @Override
    public final void onClick(View v) {
        icon.saveIcon(19);
    }
}
