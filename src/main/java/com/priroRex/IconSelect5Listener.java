/*
 * Click listener that passes the fixed icon index 5 to selectIcon.saveIcon.
 */
package com.priroRex;

import android.view.View;

final class IconSelect5Listener implements android.view.View.OnClickListener {
	private selectIcon icon;

	IconSelect5Listener(selectIcon selectIcon) {
		this.icon = selectIcon;
	}

	public final void onClick(View view) {
		this.icon.saveIcon(5);
	}
}
