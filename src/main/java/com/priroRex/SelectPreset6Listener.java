/*
 * Each click calls choosePreset(6) on the owning selectPreset activity to pick preset slot 6.
 */
package com.priroRex;

import android.view.View;

final class SelectPreset6Listener implements android.view.View.OnClickListener {
	
	private selectPreset activity;
	
	SelectPreset6Listener(selectPreset context) {
		activity = context;
	}
	
	public final void onClick(View v) {
		activity.choosePreset(6);
	}
	
}
