/*
 * Mirrors the use-preset check box into the dialog's usePreset flag and enables or disables all of
 * the dialog's controls with it.
 */
package com.priroRex;

import android.widget.CompoundButton;

final class UsePresetCheckListener
implements CompoundButton.OnCheckedChangeListener
{
	private vPresetDialog dialog;

	UsePresetCheckListener(final vPresetDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		this.dialog.usePreset = isChecked;
		this.dialog.setAllEnabled(isChecked);
	}
}
