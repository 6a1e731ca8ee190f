/*
 * Click listener that passes the fixed icon index 6 to selectIcon.saveIcon.
 */
package com.priroRex;

import android.view.View;

final class IconSelect6Listener implements android.view.View.OnClickListener {
	private selectIcon icon;

	IconSelect6Listener(selectIcon selectIcon) {
		this.icon = selectIcon;
	}

	public final void onClick(View view) {
		this.icon.saveIcon(6);
	}
}
