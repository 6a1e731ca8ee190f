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
		int curMode = this.activity.audio.audioManager.getRingerMode();
		// Any non-normal mode is saved first so it can be returned to later.
		if (curMode != main.VIBRATE_MODE)
			this.activity.setModeButton(curMode);
		this.activity.audio.saveVolumes();
		// Saved volumes are restored only when leaving silent mode.
		if (curMode == main.NORMAL_MODE)
			this.activity.audio.saveVibrateState();
		this.activity.audio.setRingerMode(main.VIBRATE_MODE);
		if (this.activity.autoVibrate)
			this.activity.audio.setVibrate(true);
		this.activity.setRingerModeIcon(main.VIBRATE_MODE);
		// When muting is linked and the ringer was silent, streams left at zero are restored,
		// except linked ring or notification streams.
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
			// Otherwise only linked streams are restored, and only when not at zero.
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
		// In mode 2 the lock is applied again and released.
		if (this.activity.controlMode == 2)
		{
			this.activity.syncSeekBars();
			this.activity.setSeekBarsEnabled(false);
		}
	}
}
