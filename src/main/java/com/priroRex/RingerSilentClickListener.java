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
		if (this.activity.audio.audioManager.getRingerMode() != main.NORMAL_MODE)
			this.activity.setModeButton(this.activity.audio.audioManager.getRingerMode());
		this.activity.audio.setRingerMode(main.NORMAL_MODE);
		// With keepVolumes set, all volumes are saved before they change.
		if (this.activity.autoVibrate)
			this.activity.audio.restoreVibrateState();
		this.activity.setRingerModeIcon(main.NORMAL_MODE);
		// With muting linked, ring, notification and call streams at zero are restored.
		if (this.activity.silentAll)
		{
			if (this.activity.audio.getVolume(main.MEDIA_STREAM) == 0)
				this.activity.audio.toggleMute(main.MEDIA_STREAM);
			if (this.activity.audio.getVolume(main.ALARM_STREAM) == 0)
				this.activity.audio.toggleMute(main.ALARM_STREAM);
			if (this.activity.audio.getVolume(main.INCALL_STREAM) == 0)
				this.activity.audio.toggleMute(main.INCALL_STREAM);
		}
		else
		{
			// Otherwise only linked streams at zero are restored.
			if (this.activity.mediaAutoMute)
			{
				if (this.activity.audio.getVolume(main.MEDIA_STREAM) == 0)
					this.activity.audio.toggleMute(main.MEDIA_STREAM);
			}
			if (this.activity.alarmAutoMute)
			{
				if (this.activity.audio.getVolume(main.ALARM_STREAM) == 0)
					this.activity.audio.toggleMute(main.ALARM_STREAM);
			}
		}
		// resetOnSilent releases the volume lock.
		if (this.activity.restoreVolume)
			this.activity.audio.restoreSavedVolumes(false);
		for (int i = 0; i < 6; i++)
			this.activity.updateStreamDisplay(i);
		this.activity.refreshAll();
		this.activity.refreshMuteIcons();
		// In mode 2 the lock is applied again and set.
		if (this.activity.controlMode == 2)
		{
			this.activity.syncSeekBars();
			this.activity.setSeekBarsEnabled(true);
		}
	}
}
