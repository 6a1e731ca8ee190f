/*
 * Keeps index 0 of the dialog's presetSelected array in step with a check box, and enables or
 * disables level 0 to match it.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class PresetDialogCheck0Listener
implements CompoundButton.OnCheckedChangeListener
{
	private vPresetDialog dialog;

	PresetDialogCheck0Listener(final vPresetDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		this.dialog.presetSelected[0] = isChecked;
		this.dialog.setLevelEnabled(0, isChecked);
	}
}
