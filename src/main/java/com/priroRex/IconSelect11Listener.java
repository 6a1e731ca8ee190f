/*
 * Holds the selectIcon screen given at construction; any click, from whatever view, makes the same
 * call with the constant 11.
 */
package com.priroRex;

import android.view.View;

/**
 * Passes icon 11 to saveIcon.
 */
final class IconSelect11Listener implements View.OnClickListener {

    private selectIcon icon;

    IconSelect11Listener(selectIcon i) {
        this.icon = i;
    }

    @Override
    public final void onClick(View v) {
        icon.saveIcon(11);
    }
}
