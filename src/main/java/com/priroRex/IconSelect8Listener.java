/*
 * Each click asks the owning selectIcon activity to save icon number 8 through saveIcon.
 */
package com.priroRex;

import android.view.View;

final class IconSelect8Listener implements android.view.View.OnClickListener {
	
	private selectIcon activity;
	
	IconSelect8Listener(selectIcon activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.saveIcon(8);
	}
	
}
