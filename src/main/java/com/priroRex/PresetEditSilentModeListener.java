/*
 * Switches the preset editor to mode 0 on click; the field is set before applyMode runs.
 */
package com.priroRex;

import android.view.View;

final class PresetEditSilentModeListener implements View.OnClickListener {
	PresetEditSilentModeListener(presetEdit c){
		cont = c;
	}
	private presetEdit cont;

	@Override
	public final void onClick(View v) {
		
		// Mode is 0.
		cont.mode = 0;
		
		cont.applyMode(0);

}}
