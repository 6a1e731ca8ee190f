/*
 * Routes the broadcasts the service listens for to VolumeControlService. These cover lock checks
 * on each tick, schedule checks on time changes, mute enforcement on ringer changes, lock-state
 * updates, plug events from wired and Bluetooth audio, and tick-rate changes on screen off and on.
 * It reads and writes the service's fields directly, so alarmManager, tickIntent, prefs and
 * volumeHelper must be set when a broadcast arrives.
 */
package com.priroRex;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class VolumeEventReceiver extends BroadcastReceiver
{
	private VolumeControlService service;
	VolumeEventReceiver(VolumeControlService volumeControlService)
	{
		this.service = volumeControlService;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();

		if(action.equals("cb.pro.action.TICK_TOCK")) //TickTock alarm
		{
			if(service.isLockedValueMismatch()) // if locked values were changed by third party, ...
			{
				service.restoreVolumes(); // restore volumes
			}
		}
		else if(action.equals(Intent.ACTION_TIMEZONE_CHANGED) || action.equals(Intent.ACTION_TIME_TICK)) //timezone_changed - when date/time changed OR elapsed one minute
		{
			service.checkSchedules();
		}
		else if(action.equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) // when ringer mode changed
		{
			// While both the lock and the mode lock are on, any ringer change is reverted. This is
			// why VolumeController announces the lock off before it changes the mode itself.
			if(service.locked && service.modLocked)
			{
				service.restoreRingerMode();
			}
			else
			{
				// A missing extra counts as normal mode. Mute rules are enforced only when the new
				// mode differs from modSaved (default 0) and automute is on; enforceMuteRules then
				// stores that mode, so the same mode is not handled twice.
				int ringermode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL);

				if(ringermode != service.prefs.getInt("modSaved", 0))
				{
					if(service.automute)
					{
						service.volumeHelper.enforceMuteRules();
					}
				}
			}
		}
		else if(action.equals("cb.pro.action.SWITCH_LOCK")) // if locked state has been changed by this app
		{
			if(service.lockedAtStart)
			{
				// A missing LOCK_STATE extra unlocks.
				service.locked = intent.getBooleanExtra("LOCK_STATE", false);
			}
		}
		else if(action.equals(Intent.ACTION_DATE_CHANGED))
		{
			service.loadSchedules();
		}
		else if(action.equals(Intent.ACTION_HEADSET_PLUG)) // Headset/EXList plugged/unplugged
		{
			int state = intent.getIntExtra("state", 0);
			service.onPlugEvent(state, 0);
		}
		else if(action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) // BT connected
		{
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

			// Only devices whose major class is audio/video count; they pass 1 or 0 with a second
			// argument of 1, while the wired headset path passes 0.
			if(device.getBluetoothClass() != null && device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO)
			{
				service.onPlugEvent(1, 1);
			}
		}
		else if(action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) // BT disconnected
		{
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if(device.getBluetoothClass() != null && device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO)
			{
				service.onPlugEvent(0, 1);
			}
		}
		else if((action.equals("android.bluetooth.headset.action.STATE_CHANGED")
				|| action.equals("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED"))
				&& service.volumeHelper.isBluetoothOn())
		{
			service.onPlugEvent(0, 1);
		}
		else if(action.equals(Intent.ACTION_SCREEN_OFF) && service.lockedAtStart) // When screen OFF
		{
			// set ticker with 5min interval
			service.alarmManager.cancel(service.tickIntent);
			// The pending tick is cancelled first, so the previous schedule is dropped before
			// startTicker applies the new interval.
			service.tickInterval = 300 * 1000;
			service.startTicker();
		}
		else if(action.equals(Intent.ACTION_SCREEN_ON)&& service.lockedAtStart) // When screen on
		{
			// set ticker with 2sec interval
			service.alarmManager.cancel(service.tickIntent);
			service.tickInterval = 2 * 1000;
			service.startTicker();
		}
	}

}
