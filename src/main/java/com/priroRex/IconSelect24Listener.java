/*
 * A click handler that passes the fixed value 24 to saveIcon on the held selectIcon.
 */
package com.priroRex;

import android.view.View;

final class IconSelect24Listener
implements View.OnClickListener
{
	private selectIcon icon;

	IconSelect24Listener(final selectIcon icon)
	{
		this.icon = icon;
	}

	@Override
	public final void onClick(View v)
	{
		this.icon.saveIcon(24);
	}
}
