/*
 * Each click calls choosePreset(5) on the owning selectPreset activity to pick preset slot 5.
 */
package com.priroRex;

import android.view.View;

final class SelectPreset5Listener implements android.view.View.OnClickListener {
	
	private selectPreset activity;
	
	SelectPreset5Listener(selectPreset context) {
		activity = context;
	}
	
	public final void onClick(View v) {
		activity.choosePreset(5);
	}
	
}
