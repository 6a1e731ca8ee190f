/*
 * Holds the selectIcon screen given at construction; any click, from whatever view, makes the same
 * call with the constant 14.
 */
package com.priroRex;

import android.view.View;

/**
 * Passes icon 14 to saveIcon.
 */
final class IconSelect14Listener implements View.OnClickListener {

    private selectIcon icon;

    IconSelect14Listener(selectIcon i) {
        this.icon = i;
    }

    @Override
    public final void onClick(View v) {
        icon.saveIcon(14);
    }
}
