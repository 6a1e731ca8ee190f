package com.priroRex;

import android.view.View;

/**
 * Picks icon number 21, the bag entry in presetIcons.
 */
final class SelectIcon20Listener implements View.OnClickListener
{
    private selectIcon selectIconOwner;

    SelectIcon20Listener(selectIcon aIconSelectWindowOwner)
    {
        selectIconOwner = aIconSelectWindowOwner;
    }

    @Override
    public final void onClick(View aV)
    {
        selectIconOwner.saveIcon(20);
    }
}
