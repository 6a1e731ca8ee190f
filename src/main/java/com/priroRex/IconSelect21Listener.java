/*
 * Click handler that passes the fixed number 21 to the owning selectIcon window's saveIcon; index
 * 21 of presetIcons is p_shopping.
 */
package com.priroRex;

import android.view.View;

/**
 * Picks icon number 21, the shopping entry in presetIcons.
 */
final class IconSelect21Listener implements View.OnClickListener
{
    private selectIcon selectIconOwner;

    IconSelect21Listener(selectIcon aIconSelectWindowOwner)
    {
        selectIconOwner = aIconSelectWindowOwner;
    }

    @Override
    public final void onClick(View aV)
    {
        selectIconOwner.saveIcon(21);
    }
}
