package com.priroRex;

import android.view.View;

/**
 * Switches to silent mode, keeping the previous mode, and restores muted streams as the link
 * settings require.
 */
final class RingerSilentClickListener
implements View.OnClickListener
{
	private main activity;

	RingerSilentClickListener(final main activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// The mode before silent is saved so the toggle can return to it.
		if (this.activity.volumeHelper.audioManager.getRingerMode() != main.silentMode)
			this.activity.saveRingerMode(this.activity.volumeHelper.audioManager.getRingerMode());
		this.activity.volumeHelper.setRingerMode(main.silentMode);
		// With keepVolumes set, all volumes are saved before they change.
		if (this.activity.keepVolumes)
			this.activity.volumeHelper.saveAll();
		this.activity.updateRingerIcon(main.silentMode);
		// With muting linked, ring, notification and call streams at zero are restored.
		if (this.activity.muteLinked)
		{
			if (this.activity.volumeHelper.getVolume(main.ringStream) == 0)
				this.activity.volumeHelper.restoreStream(main.ringStream);
			if (this.activity.volumeHelper.getVolume(main.notiStream) == 0)
				this.activity.volumeHelper.restoreStream(main.notiStream);
			if (this.activity.volumeHelper.getVolume(main.callStream) == 0)
				this.activity.volumeHelper.restoreStream(main.callStream);
		}
		else
		{
			// Otherwise only linked streams at zero are restored.
			if (this.activity.ringLinked)
			{
				if (this.activity.volumeHelper.getVolume(main.ringStream) == 0)
					this.activity.volumeHelper.restoreStream(main.ringStream);
			}
			if (this.activity.notiLinked)
			{
				if (this.activity.volumeHelper.getVolume(main.notiStream) == 0)
					this.activity.volumeHelper.restoreStream(main.notiStream);
			}
		}
		// resetOnSilent releases the volume lock.
		if (this.activity.resetOnSilent)
			this.activity.volumeHelper.setLock(false);
		for (int i = 0; i < 6; i++)
			this.activity.refreshStream(i);
		this.activity.updateIcons();
		this.activity.updateSummary();
		// In mode 2 the lock is applied again and set.
		if (this.activity.mode == 2)
		{
			this.activity.applyLockMode();
			this.activity.setLocked(true);
		}
	}
}
