/*
 * Passes preset slot 11 to selectPreset.choosePreset when clicked.
 */
package com.priroRex;

import android.view.View;

final class SlotElevenListener implements View.OnClickListener {
	
	private selectPreset activity;
	
	SlotElevenListener(selectPreset act) {
		activity = act;
	}
	
	public final void onClick(View v) { activity.choosePreset(11); }
}
