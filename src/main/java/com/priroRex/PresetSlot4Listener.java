/*
 * A click on slot 4 opens the editor if slot 4 is already selected; otherwise it clears the old
 * slot's highlight and colours slot 4.
 */
package com.priroRex;

import android.view.View;

final class PresetSlot4Listener implements android.view.View.OnClickListener
{
	private preset preset;

	PresetSlot4Listener(preset preset1)
	{
		this.preset = preset1;
	}

	public final void onClick(View view)
	{
		if(this.preset.selectedSlot == 4)
		{
			this.preset.openEditor();
		}
		else
		{
			this.preset.clearSlotHighlight(this.preset.selectedSlot);
			this.preset.selectedSlot = 4;
			this.preset.applySlotColor(this.preset.selectedSlot);
		}
	}
}
