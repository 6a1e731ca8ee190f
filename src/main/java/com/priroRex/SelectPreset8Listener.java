/*
 * Each click calls choosePreset(8) on the owning selectPreset activity to pick preset slot 8.
 */
package com.priroRex;

import android.view.View;

final class SelectPreset8Listener implements android.view.View.OnClickListener {
	
	private selectPreset activity;
	
	SelectPreset8Listener(selectPreset context) {
		activity = context;
	}
	
	public final void onClick(View v) {
		activity.choosePreset(8);
	}
	
}
