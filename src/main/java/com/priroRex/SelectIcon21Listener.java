package com.priroRex;

import android.view.View;

/**
 * Picks icon number 21, the bag entry in presetIcons.
 */
final class SelectIcon21Listener implements View.OnClickListener
{
    private selectIcon selectIconOwner;

    SelectIcon21Listener(selectIcon aIconSelectWindowOwner)
    {
        selectIconOwner = aIconSelectWindowOwner;
    }

    @Override
    public final void onClick(View aV)
    {
        selectIconOwner.saveIcon(21);
    }
}
