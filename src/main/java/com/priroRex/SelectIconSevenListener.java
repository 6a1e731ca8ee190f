package com.priroRex;

import android.view.View;

/**
 * Picks icon 7.
 */
final class SelectIconSevenListener implements android.view.View.OnClickListener {
	
	private selectIcon activity;
	
	SelectIconSevenListener(selectIcon activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.saveIcon(7);
	}
	
}
