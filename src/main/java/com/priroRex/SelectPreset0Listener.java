/*
 * Each click calls choosePreset(0) on the owning selectPreset activity to pick preset slot 0.
 */
package com.priroRex;

import android.view.View;

final class SelectPreset0Listener implements android.view.View.OnClickListener {
	
	private selectPreset activity;
	
	SelectPreset0Listener(selectPreset context) {
		activity = context;
	}
	
	public final void onClick(View v) {
		activity.choosePreset(0);
	}
	
}
