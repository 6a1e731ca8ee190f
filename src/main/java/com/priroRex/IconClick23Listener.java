package com.priroRex;

import android.view.View;

/**
 * Picks icon 23 on the icon chooser.
 */
final class IconClick23Listener
implements View.OnClickListener
{
	private selectIcon icon;

	IconClick23Listener(final selectIcon icon)
	{
		this.icon = icon;
	}

	@Override
	public final void onClick(View v)
	{
		this.icon.saveIcon(23);
	}
}
