/*
 * Copies user-made seek bar moves into the dialog's mediaLevel, then updates count text 3 and
 * refreshes the dialog.
 */
package com.priroRex;

import android.widget.SeekBar;

final class PresetDialogMediaSeekListener
implements SeekBar.OnSeekBarChangeListener
{
	private vPresetDialog dialog;

	PresetDialogMediaSeekListener(final vPresetDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Changes not made by the user are skipped, so setting the bar from code leaves mediaLevel
		// alone.
		if (fromUser)
		{
			this.dialog.mediaLevel =progress;
			this.dialog.updateCountText(3);
			this.dialog.refreshAll();
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar){}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar){}
}
