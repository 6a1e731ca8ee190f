/*
 * Each click calls choosePreset(2) on the owning selectPreset activity to pick preset slot 2.
 */
package com.priroRex;

import android.view.View;

final class SelectPreset2Listener implements android.view.View.OnClickListener {
	
	private selectPreset activity;
	
	SelectPreset2Listener(selectPreset context) {
		activity = context;
	}
	
	public final void onClick(View v) {
		activity.choosePreset(2);
	}
	
}
