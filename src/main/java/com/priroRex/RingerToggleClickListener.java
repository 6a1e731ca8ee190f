package com.priroRex;

import android.media.AudioManager;
import android.view.View;

/**
 * Switches to normal ringer mode and restores muted stream volumes as the link settings require.
 */
final class RingerToggleClickListener
implements View.OnClickListener
{
	private main activity;

	RingerToggleClickListener(final main activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		int curMode = this.activity.volumeHelper.audioManager.getRingerMode();
		// Any non-normal mode is saved first so it can be returned to later.
		if (curMode != main.normalMode)
			this.activity.saveRingerMode(curMode);
		this.activity.volumeHelper.clearSaved();
		// Saved volumes are restored only when leaving silent mode.
		if (curMode == main.silentMode)
			this.activity.volumeHelper.restoreSaved();
		this.activity.volumeHelper.setRingerMode(main.normalMode);
		if (this.activity.keepVolumes)
			this.activity.volumeHelper.setKeep(true);
		this.activity.updateRingerIcon(main.normalMode);
		// When muting is linked and the ringer was silent, streams left at zero are restored,
		// except linked ring or notification streams.
		if (this.activity.muteLinked && curMode == AudioManager.RINGER_MODE_SILENT)
		{
			if (!this.activity.ringLinked)
			{
				if (this.activity.volumeHelper.getVolume(main.ringStream) == 0)
					this.activity.volumeHelper.restoreStream(main.ringStream);
			}
			if (!this.activity.notiLinked)
			{
				if (this.activity.volumeHelper.getVolume(main.notiStream) == 0)
					this.activity.volumeHelper.restoreStream(main.notiStream);
			}
			if (this.activity.volumeHelper.getVolume(main.callStream) == 0)
				this.activity.volumeHelper.restoreStream(main.callStream);
		}
		else
		{
			// Otherwise only linked streams are restored, and only when not at zero.
			if (this.activity.ringLinked)
			{
				if (this.activity.volumeHelper.getVolume(main.ringStream) != 0)
					this.activity.volumeHelper.restoreStream(main.ringStream);
			}
			if (this.activity.notiLinked)
			{
				if (this.activity.volumeHelper.getVolume(main.notiStream) != 0)
					this.activity.volumeHelper.restoreStream(main.notiStream);
			}
		}
		// Refreshes all six stream rows after the changes.
		for (int i = 0; i < 6; i++)
			this.activity.refreshStream(i);
		this.activity.updateIcons();
		this.activity.updateSummary();
		// In mode 2 the lock is applied again and released.
		if (this.activity.mode == 2)
		{
			this.activity.applyLockMode();
			this.activity.setLocked(false);
		}
	}
}
