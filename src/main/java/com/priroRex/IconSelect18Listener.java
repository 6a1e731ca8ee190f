/*
 * Holds the selectIcon screen given at construction; any click, from whatever view, makes the same
 * call with the constant 18.
 */
package com.priroRex;

import android.view.View;

/**
 * Passes icon 18 to saveIcon.
 */
final class IconSelect18Listener implements View.OnClickListener {

    private selectIcon icon;

    IconSelect18Listener(selectIcon i) {
        this.icon = i;
    }

    @Override
    public final void onClick(View v) {
        icon.saveIcon(18);
    }
}
