/*
 * Holds the selectIcon screen given at construction; any click, from whatever view, makes the same
 * call with the constant 10.
 */
package com.priroRex;

import android.view.View;

/**
 * Passes icon 10 to saveIcon.
 */
final class IconSelect10Listener implements View.OnClickListener {

    private selectIcon icon;

    IconSelect10Listener(selectIcon i) {
        this.icon = i;
    }

    @Override
    public final void onClick(View v) {
        icon.saveIcon(10);
    }
}
