/*
 * Click handler that passes the fixed number 22 to the owning selectIcon window's saveIcon; index
 * 22 of presetIcons is p_meal.
 */
package com.priroRex;

import android.view.View;

/**
 * Picks icon number 22, the meal entry in presetIcons.
 */
final class IconSelect22Listener implements View.OnClickListener
{
    private selectIcon selectIconOwner;

    IconSelect22Listener(selectIcon aIconSelectWindowOwner)
    {
        selectIconOwner = aIconSelectWindowOwner;
    }

    @Override
    public final void onClick(View aV)
    {
        selectIconOwner.saveIcon(22);
    }
}
