/*
 * Keeps index 4 of the dialog's presetSelected array in step with a check box, and enables or
 * disables level 4 to match it.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class PresetDialogCheck4Listener
implements CompoundButton.OnCheckedChangeListener
{
	private vPresetDialog dialog;

	PresetDialogCheck4Listener(final vPresetDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		this.dialog.presetSelected[4] = isChecked;
		this.dialog.setLevelEnabled(4, isChecked);
	}
}
