/*
 * Each click calls choosePreset(3) on the owning selectPreset activity to pick preset slot 3.
 */
package com.priroRex;

import android.view.View;

final class SelectPreset3Listener implements android.view.View.OnClickListener {
	
	private selectPreset activity;
	
	SelectPreset3Listener(selectPreset context) {
		activity = context;
	}
	
	public final void onClick(View v) {
		activity.choosePreset(3);
	}
	
}
