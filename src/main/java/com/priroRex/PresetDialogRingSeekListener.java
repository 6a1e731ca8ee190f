/*
 * Copies user-made seek bar moves into the dialog's ringLevel, then updates count text 2 and
 * refreshes the dialog.
 */
package com.priroRex;

import android.widget.SeekBar;

final class PresetDialogRingSeekListener
implements SeekBar.OnSeekBarChangeListener
{
	private vPresetDialog dialog;

	PresetDialogRingSeekListener(final vPresetDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Changes not made by the user are skipped, so setting the bar from code leaves ringLevel
		// alone.
		if (fromUser)
		{
			this.dialog.ringLevel =progress;
			this.dialog.updateCountText(2);
			this.dialog.refreshAll();
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar){}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar){}
}
