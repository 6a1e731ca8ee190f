package com.priroRex;

import android.media.AudioManager;
import android.view.View;

/**
 * Switches to vibrate ringer mode and mutes or unmutes streams as the auto-mute settings require.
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
		int curMode = this.activity.audio.audioManager.getRingerMode();
		// Any non-vibrate mode is saved first so it can be returned to later.
		if (curMode != main.VIBRATE_MODE)
			this.activity.setModeButton(curMode);
		this.activity.audio.saveVolumes();
		// Vibrate settings are saved only when leaving normal mode.
		if (curMode == main.NORMAL_MODE)
			this.activity.audio.saveVibrateState();
		this.activity.audio.setRingerMode(main.VIBRATE_MODE);
		if (this.activity.autoVibrate)
			this.activity.audio.setVibrate(true);
		this.activity.setRingerModeIcon(main.VIBRATE_MODE);
		// With silent-all and the ringer silent, streams left at zero are unmuted, except
		// auto-muted media or alarm.
		if (this.activity.silentAll && curMode == AudioManager.RINGER_MODE_SILENT)
		{
			if (!this.activity.mediaAutoMute)
			{
				if (this.activity.audio.getVolume(main.MEDIA_STREAM) == 0)
					this.activity.audio.toggleMute(main.MEDIA_STREAM);
			}
			if (!this.activity.alarmAutoMute)
			{
				if (this.activity.audio.getVolume(main.ALARM_STREAM) == 0)
					this.activity.audio.toggleMute(main.ALARM_STREAM);
			}
			if (this.activity.audio.getVolume(main.INCALL_STREAM) == 0)
				this.activity.audio.toggleMute(main.INCALL_STREAM);
		}
		else
		{
			// Otherwise only auto-muted streams are muted, and only when not at zero.
			if (this.activity.mediaAutoMute)
			{
				if (this.activity.audio.getVolume(main.MEDIA_STREAM) != 0)
					this.activity.audio.toggleMute(main.MEDIA_STREAM);
			}
			if (this.activity.alarmAutoMute)
			{
				if (this.activity.audio.getVolume(main.ALARM_STREAM) != 0)
					this.activity.audio.toggleMute(main.ALARM_STREAM);
			}
		}
		// Refreshes all six stream rows after the changes.
		for (int i = 0; i < 6; i++)
			this.activity.updateStreamDisplay(i);
		this.activity.refreshAll();
		this.activity.refreshMuteIcons();
		// In mode 2 the seek bars follow and are disabled.
		if (this.activity.controlMode == 2)
		{
			this.activity.syncSeekBars();
			this.activity.setSeekBarsEnabled(false);
		}
	}
}
