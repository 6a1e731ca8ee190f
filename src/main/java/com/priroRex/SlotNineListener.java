/*
 * Passes preset slot 9 to selectPreset.choosePreset when clicked.
 */
package com.priroRex;

import android.view.View;

final class SlotNineListener implements View.OnClickListener {
	
	private selectPreset activity;
	
	SlotNineListener(selectPreset act) {
		activity = act;
	}
	
	public final void onClick(View v) { activity.choosePreset(9); }
}
