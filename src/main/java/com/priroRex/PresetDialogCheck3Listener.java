/*
 * Keeps index 3 of the dialog's presetSelected array in step with a check box, and enables or
 * disables level 3 to match it.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class PresetDialogCheck3Listener
implements CompoundButton.OnCheckedChangeListener
{
	private vPresetDialog dialog;

	PresetDialogCheck3Listener(final vPresetDialog dialog)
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
