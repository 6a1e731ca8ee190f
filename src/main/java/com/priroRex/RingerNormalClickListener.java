package com.priroRex;

import android.view.View;

/**
 * Switches to normal mode, keeping the previous mode, and unmutes streams as the auto-mute
 * settings require.
 */
final class RingerNormalClickListener
implements View.OnClickListener
{
	private main activity;

	RingerNormalClickListener(final main activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// The mode before normal is saved so the toggle can return to it.
		if (this.activity.audio.audioManager.getRingerMode() != main.NORMAL_MODE)
			this.activity.setModeButton(this.activity.audio.audioManager.getRingerMode());
		this.activity.audio.setRingerMode(main.NORMAL_MODE);
		// With auto-vibrate, the vibrate settings saved in normal mode come back.
		if (this.activity.autoVibrate)
			this.activity.audio.restoreVibrateState();
		this.activity.setRingerModeIcon(main.NORMAL_MODE);
		// With silent-all, media, alarm and call streams at zero are unmuted.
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
			// Otherwise only auto-muted streams at zero are unmuted.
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
		// With restore set, the saved volumes come back.
		if (this.activity.restoreVolume)
			this.activity.audio.restoreSavedVolumes(false);
		for (int i = 0; i < 6; i++)
			this.activity.updateStreamDisplay(i);
		this.activity.refreshAll();
		this.activity.refreshMuteIcons();
		// In mode 2 the seek bars follow and are enabled.
		if (this.activity.controlMode == 2)
		{
			this.activity.syncSeekBars();
			this.activity.setSeekBarsEnabled(true);
		}
	}
}
