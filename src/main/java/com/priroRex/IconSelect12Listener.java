/*
 * Holds the selectIcon screen given at construction; any click, from whatever view, makes the same
 * call with the constant 12.
 */
package com.priroRex;

import android.view.View;

/**
 * Passes icon 12 to saveIcon.
 */
final class IconSelect12Listener implements View.OnClickListener {

    private selectIcon icon;

    IconSelect12Listener(selectIcon i) {
        this.icon = i;
    }

    @Override
    public final void onClick(View v) {
        icon.saveIcon(12);
    }
}
