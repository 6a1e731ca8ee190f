/*
 * Each click calls choosePreset(1) on the owning selectPreset activity to pick preset slot 1.
 */
package com.priroRex;

import android.view.View;

final class SelectPreset1Listener implements android.view.View.OnClickListener {
	
	private selectPreset activity;
	
	SelectPreset1Listener(selectPreset context) {
		activity = context;
	}
	
	public final void onClick(View v) {
		activity.choosePreset(1);
	}
	
}
