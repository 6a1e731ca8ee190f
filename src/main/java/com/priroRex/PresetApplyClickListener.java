/*
 * On click, checks the selected preset slot. It either shows a hint toast, or shows that preset's
 * toast and applies the slot through the volume helper.
 */
package com.priroRex;

import android.view.View;
import android.widget.Toast;

final class PresetApplyClickListener
implements View.OnClickListener
{
	private preset preset;

	PresetApplyClickListener(final preset preset)
	{
		this.preset = preset;
	}

	@Override
	public final void onClick(View v)
	{
		// A slot of 99 gets the select prompt. A slot whose stored icon is 0 or absent gets the
		// no-preset toast. Only slots below 12 are applied, and any other slot does nothing.
		if (this.preset.selectedSlot == 99)
			Toast.makeText(this.preset, R.string.select, Toast.LENGTH_SHORT).show();
		else if (this.preset.presetPrefs.getInt("P"+this.preset.selectedSlot+"_icon", 0) == 0)
			Toast.makeText(this.preset, R.string.nopreset, Toast.LENGTH_SHORT).show();
		else if (this.preset.selectedSlot < 12)
		{
			this.preset.volumeHelper.showPresetToast(this.preset.selectedSlot);
			this.preset.volumeHelper.applyPreset(this.preset.selectedSlot);
		}
	}
}
