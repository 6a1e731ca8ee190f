/*
 * Keeps index 1 of the dialog's presetSelected array in step with a check box, and enables or
 * disables level 1 to match it.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class PresetDialogCheck1Listener
implements CompoundButton.OnCheckedChangeListener
{
	private vPresetDialog dialog;

	PresetDialogCheck1Listener(final vPresetDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		this.dialog.presetSelected[1] = isChecked;
		this.dialog.setLevelEnabled(1, isChecked);
	}
}
