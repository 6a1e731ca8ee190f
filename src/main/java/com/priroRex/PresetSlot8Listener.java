/*
 * A click on slot 8 opens the editor if slot 8 is already selected; otherwise it clears the old
 * slot's highlight and colours slot 8.
 */
package com.priroRex;

import android.view.View;

final class PresetSlot8Listener implements android.view.View.OnClickListener
{
	private preset preset;

	PresetSlot8Listener(preset preset1)
	{
		this.preset = preset1;
	}

	public final void onClick(View view)
	{
		if(this.preset.selectedSlot == 8)
		{
			this.preset.openEditor();
		}
		else
		{
			this.preset.clearSlotHighlight(this.preset.selectedSlot);
			this.preset.selectedSlot = 8;
			this.preset.applySlotColor(this.preset.selectedSlot);
		}
	}
}
