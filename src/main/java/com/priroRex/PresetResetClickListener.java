package com.priroRex;

import android.view.View;

/**
 * Opens the editor for the selected slot.
 */
final class PresetResetClickListener
implements View.OnClickListener
{
	private preset preset;

	PresetResetClickListener(final preset preset)
	{
		this.preset = preset;
	}

	@Override
	public final void onClick(View v)
	{
		this.preset.openEditor();
	}
}
