/*
 * Each click calls choosePreset(7) on the owning selectPreset activity to pick preset slot 7.
 */
package com.priroRex;

import android.view.View;

final class SelectPreset7Listener implements android.view.View.OnClickListener {
	
	private selectPreset activity;
	
	SelectPreset7Listener(selectPreset context) {
		activity = context;
	}
	
	public final void onClick(View v) {
		activity.choosePreset(7);
	}
	
}
