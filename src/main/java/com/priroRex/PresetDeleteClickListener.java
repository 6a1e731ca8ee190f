/*
 * On click, checks the selected slot. It either shows a hint toast or opens a confirmation dialog
 * naming the preset. The dialog's OK button hands the deletion to PresetDeleteConfirmListener.
 */
package com.priroRex;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class PresetDeleteClickListener
implements View.OnClickListener
{
	private preset preset;

	PresetDeleteClickListener(final preset preset)
	{
		this.preset = preset;
	}

	@Override
	public final void onClick(View v)
	{
		// A slot below 12 whose icon is 0 holds no preset. Slots above 12, such as 99, get the
		// select prompt.
		if (this.preset.selectedSlot < 12 && this.preset.presetPrefs.getInt("P"+this.preset.selectedSlot+"_icon", 0) == 0)
		{
			Toast.makeText(this.preset, R.string.nopreset, Toast.LENGTH_SHORT).show();
		}
		else if (this.preset.selectedSlot > 12)
		{
			Toast.makeText(this.preset, R.string.select, Toast.LENGTH_SHORT).show();
		}
		else
		{
			// The message is the stored name in quotes, followed by the will string. A missing
			// name shows as empty quotes.
			new AlertDialog.Builder(this.preset)
			.setTitle(R.string.delete)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setMessage("'"+this.preset.presetPrefs.getString("P"+ this.preset.selectedSlot + "_name", "")+"' "+this.preset.getString(R.string.will))
			.setPositiveButton(R.string.ok, new PresetDeleteConfirmListener(this.preset))
			.setNegativeButton(R.string.cancel, new PresetDeleteCancelListener(this.preset))
			.show();
		}
	}
}
