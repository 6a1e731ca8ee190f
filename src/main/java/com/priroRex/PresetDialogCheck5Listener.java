/*
 * Keeps index 5 of the dialog's presetSelected array in step with a check box, and enables or
 * disables level 5 to match it.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class PresetDialogCheck5Listener
implements CompoundButton.OnCheckedChangeListener
{
	private vPresetDialog dialog;

	PresetDialogCheck5Listener(final vPresetDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		this.dialog.presetSelected[5] = isChecked;
		this.dialog.setLevelEnabled(5, isChecked);
	}
}
