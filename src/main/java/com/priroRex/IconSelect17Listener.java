/*
 * Holds the selectIcon screen given at construction; any click, from whatever view, makes the same
 * call with the constant 17.
 */
package com.priroRex;

import android.view.View;

/**
 * Passes icon 17 to saveIcon.
 */
final class IconSelect17Listener implements View.OnClickListener {

    private selectIcon icon;

    IconSelect17Listener(selectIcon i) {
        this.icon = i;
    }

    @Override
    public final void onClick(View v) {
        icon.saveIcon(17);
    }
}
