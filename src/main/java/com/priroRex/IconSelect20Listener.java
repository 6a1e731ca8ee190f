/*
 * Click handler that passes the fixed number 20 to the owning selectIcon window's saveIcon; index
 * 20 of presetIcons is p_school.
 */
package com.priroRex;

import android.view.View;

/**
 * Picks icon number 20, the school entry in presetIcons.
 */
final class IconSelect20Listener implements View.OnClickListener
{
    private selectIcon selectIconOwner;

    IconSelect20Listener(selectIcon aIconSelectWindowOwner)
    {
        selectIconOwner = aIconSelectWindowOwner;
    }

    @Override
    public final void onClick(View aV)
    {
        selectIconOwner.saveIcon(20);
    }
}
