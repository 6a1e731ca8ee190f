/*
 * Holds the selectIcon screen given at construction; any click, from whatever view, makes the same
 * call with the constant 15.
 */
package com.priroRex;

import android.view.View;

/**
 * Passes icon 15 to saveIcon.
 */
final class IconSelect15Listener implements View.OnClickListener {

    private selectIcon icon;

    IconSelect15Listener(selectIcon i) {
        this.icon = i;
    }

    @Override
    public final void onClick(View v) {
        icon.saveIcon(15);
    }
}
