/*
 * Passes slot 10 to selectPreset.choosePreset on click.
 */
package com.priroRex;

import android.view.View;

final class SlotTenListener implements View.OnClickListener {
	
	private selectPreset activity;
	
	SlotTenListener(selectPreset act) {
		activity = act;
	}
	
	public final void onClick(View v) { activity.choosePreset(10); }
}
