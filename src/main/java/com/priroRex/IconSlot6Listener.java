package com.priroRex;

import android.view.View;

/**
 * Click handler that selects icon 6 on the given selectIcon screen.
 */
final class IconSlot6Listener implements android.view.View.OnClickListener {
	private selectIcon icon;

	IconSlot6Listener(selectIcon selectIcon) {
		this.icon = selectIcon;
	}

	public final void onClick(View view) {
		this.icon.saveIcon(6);
	}
}
