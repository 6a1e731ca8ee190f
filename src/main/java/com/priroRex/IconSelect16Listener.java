/*
 * Holds the selectIcon screen given at construction; any click, from whatever view, makes the same
 * call with the constant 16.
 */
package com.priroRex;

import android.view.View;

/**
 * Passes icon 16 to saveIcon.
 */
final class IconSelect16Listener implements View.OnClickListener {

    private selectIcon icon;

    IconSelect16Listener(selectIcon i) {
        this.icon = i;
    }

    @Override
    public final void onClick(View v) {
        icon.saveIcon(16);
    }
}
