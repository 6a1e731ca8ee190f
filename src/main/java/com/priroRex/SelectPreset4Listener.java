/*
 * Each click calls choosePreset(4) on the owning selectPreset activity to pick preset slot 4.
 */
package com.priroRex;

import android.view.View;

final class SelectPreset4Listener implements android.view.View.OnClickListener {
	
	private selectPreset activity;
	
	SelectPreset4Listener(selectPreset context) {
		activity = context;
	}
	
	public final void onClick(View v) {
		activity.choosePreset(4);
	}
	
}
