/*
 * Passes -3 to selectPreset.choosePreset on click; ScheduleAdapter shows -3 as the normal ringer
 * mode.
 */
package com.priroRex;

import android.view.View;

final class NormalSlotListener implements View.OnClickListener {
	
	private selectPreset activity;
	
	NormalSlotListener(selectPreset act) {
		activity = act;
	}
	
	public final void onClick(View v) { activity.choosePreset(-3); }
}
