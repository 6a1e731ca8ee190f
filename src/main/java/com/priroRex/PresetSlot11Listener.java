/*
 * Tapping slot 11 when another slot is selected moves the highlight to it. Tapping slot 11 when it
 * is already selected opens the editor.
 */
package com.priroRex;

import android.view.View;

final class PresetSlot11Listener
implements View.OnClickListener
{
	private preset preset;

	PresetSlot11Listener(final preset preset)
	{
		this.preset = preset;
	}

	@Override
	public final void onClick(View v)
	{
		if (this.preset.selectedSlot == 11)
		{
			this.preset.openEditor();
		}
		else
		{
			// The highlight is cleared using the old slot, so this must come before the
			// assignment.
			this.preset.clearSlotHighlight(this.preset.selectedSlot);
			this.preset.selectedSlot = 11;
			this.preset.applySlotColor(this.preset.selectedSlot);
		}
	}
}
