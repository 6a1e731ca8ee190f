/*
 * On click, closes the preset screen. It first starts the main activity when the CONTROL setting
 * parses to 2. A non-numeric CONTROL value makes parseInt throw before finish is reached.
 */
package com.priroRex;

import android.content.Intent;
import android.view.View;

final class PresetDoneClickListener
implements View.OnClickListener
{
	private preset preset;

	PresetDoneClickListener(final preset preset)
	{
		this.preset = preset;
	}

	@Override
	public final void onClick(View v)
	{
		// A missing value reads as "0".
		if (Integer.parseInt(this.preset.soundPrefs.getString("CONTROL", "0")) == 2)
			this.preset.startActivity(new Intent(this.preset, main.class));
		this.preset.finish();
	}
}
