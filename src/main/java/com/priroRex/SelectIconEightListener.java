package com.priroRex;

import android.view.View;

/**
 * Picks icon 8.
 */
final class SelectIconEightListener implements android.view.View.OnClickListener {
	
	private selectIcon activity;
	
	SelectIconEightListener(selectIcon activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.saveIcon(8);
	}
	
}
