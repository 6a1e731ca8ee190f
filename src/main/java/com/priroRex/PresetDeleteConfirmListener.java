/*
 * Runs when a deletion is confirmed. It resets every stored field of the selected slot in the
 * preset preferences, commits them, shows a toast and redraws the slots.
 */
package com.priroRex;

import android.content.DialogInterface;
import android.widget.Toast;

final class PresetDeleteConfirmListener
implements DialogInterface.OnClickListener
{
	private preset preset;

	PresetDeleteConfirmListener(final preset preset)
	{
		this.preset = preset;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.preset.prefsEditor.putString("P"+ this.preset.selectedSlot + "_name", "");
		// Icon 0 is what the apply and delete listeners read as an empty slot.
		this.preset.prefsEditor.putInt("P" + this.preset.selectedSlot + "_icon", 0);
		this.preset.prefsEditor.putInt("P" + this.preset.selectedSlot + "_media", 0);
		this.preset.prefsEditor.putInt("P" + this.preset.selectedSlot + "_ring", 0);
		this.preset.prefsEditor.putInt("P" + this.preset.selectedSlot + "_noti", 0);
		this.preset.prefsEditor.putInt("P" + this.preset.selectedSlot + "_incall", 0);
		this.preset.prefsEditor.putInt("P" + this.preset.selectedSlot + "_alarm", 0);
		this.preset.prefsEditor.putInt("P" + this.preset.selectedSlot + "_system", 0);
		this.preset.prefsEditor.putInt("P" + this.preset.selectedSlot + "_vibring", 0);
		this.preset.prefsEditor.putInt("P" + this.preset.selectedSlot + "_vibnoti", 0);
		// All six _selected_ flags, indexes 0 to 5, go back to true rather than false.
		for (int i = 0; i < 6; i++)
			this.preset.prefsEditor.putBoolean("P" + this.preset.selectedSlot + "_selected_" + i, true);
		// Commit comes before refreshSlots, so the redraw reads the cleared values.
		this.preset.prefsEditor.commit();
		Toast.makeText(this.preset, this.preset.getString(R.string.deletePreset), Toast.LENGTH_SHORT).show();
		this.preset.refreshSlots();
	}
}
