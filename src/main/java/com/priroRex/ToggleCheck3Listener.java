package com.priroRex;

import android.widget.CompoundButton;

/**
 * Includes stream 3 in the preset and enables its level to match.
 */
final class ToggleCheck3Listener
implements CompoundButton.OnCheckedChangeListener
{
	private vPresetDialog dialog;

	ToggleCheck3Listener(final vPresetDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		this.dialog.presetSelected[3] = isChecked;
		this.dialog.setLevelEnabled(3, isChecked);
	}
}
