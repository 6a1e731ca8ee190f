/*
 * Switches the preset editor to mode 2 on click, storing the mode before applying it.
 */
package com.priroRex;

import android.view.View;

final class PresetEditNormalModeListener implements View.OnClickListener {

	PresetEditNormalModeListener(presetEdit c){
		cont = c;

	}
	private presetEdit cont;
	@Override
	public final void onClick(View v) {

		cont.mode = 2;
		cont.applyMode(2);
	}
}
