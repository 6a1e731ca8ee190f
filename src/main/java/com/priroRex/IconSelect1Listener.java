/*
 * Each click asks the owning selectIcon activity to save icon number 1 through saveIcon.
 */
package com.priroRex;

import android.view.View;

final class IconSelect1Listener implements android.view.View.OnClickListener {
	
	private selectIcon activity;
	
	IconSelect1Listener(selectIcon activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.saveIcon(1);
	}
	
}
