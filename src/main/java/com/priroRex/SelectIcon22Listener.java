package com.priroRex;

import android.view.View;

/**
 * Picks icon number 22, the car entry in presetIcons.
 */
final class SelectIcon22Listener implements View.OnClickListener
{
    private selectIcon selectIconOwner;

    SelectIcon22Listener(selectIcon aIconSelectWindowOwner)
    {
        selectIconOwner = aIconSelectWindowOwner;
    }

    @Override
    public final void onClick(View aV)
    {
        selectIconOwner.saveIcon(22);
    }
}
