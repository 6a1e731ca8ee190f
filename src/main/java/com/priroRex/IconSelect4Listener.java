/*
 * Click listener that passes the fixed icon index 4 to selectIcon.saveIcon.
 */
package com.priroRex;

import android.view.View;

final class IconSelect4Listener implements android.view.View.OnClickListener {
	private selectIcon icon;

	IconSelect4Listener(selectIcon selectIcon) {
		this.icon = selectIcon;
	}

	public final void onClick(View view) {
		this.icon.saveIcon(4);
	}
}
