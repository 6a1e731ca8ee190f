/*
 * Keeps index 2 of the dialog's presetSelected array in step with a check box, and enables or
 * disables level 2 to match it.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class PresetDialogCheck2Listener
implements CompoundButton.OnCheckedChangeListener
{
	private vPresetDialog dialog;

	PresetDialogCheck2Listener(final vPresetDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		this.dialog.presetSelected[2] = isChecked;
		this.dialog.setLevelEnabled(2, isChecked);
	}
}
