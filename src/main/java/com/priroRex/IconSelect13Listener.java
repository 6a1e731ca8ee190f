/*
 * Holds the selectIcon screen given at construction; any click, from whatever view, makes the same
 * call with the constant 13.
 */
package com.priroRex;

import android.view.View;

/**
 * Passes icon 13 to saveIcon.
 */
final class IconSelect13Listener implements View.OnClickListener {

    private selectIcon icon;

    IconSelect13Listener(selectIcon i) {
        this.icon = i;
    }

    @Override
    public final void onClick(View v) {
        icon.saveIcon(13);
    }
}
