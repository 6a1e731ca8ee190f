/*
 * Home-screen widget that toggles the device between full silence and normal sound and shows the
 * current mode as an icon. A tap sends the widget's own silentAction broadcast. onReceive turns
 * that into a toggle through VolumeController, keeping LockedValue, StoredLockedValue and modSaved
 * in the "PrefSound" preferences that VolumeControlService also reads. getModeIcon derives the
 * icon from live audio state, and the toggle uses that same icon to choose its direction. After a
 * toggle, an update broadcast or a ringer-mode change, every placed widget instance is rebuilt.
 */
package com.priroRex;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

public class SilentWidget extends AppWidgetProvider {
	private int [] levels = new int [3];
	private int [] volumes = new int [2];
	private boolean enabled = true;
	/**
	 * Custom action carried by the tap PendingIntent built in buildViews and handled first in
	 * onReceive.
	 */
	private String silentAction = "cb.pro.action.SILENT";
	private String updateAction = "cb.action.UPDATE";
	private String ringerModeAction ="android.media.RINGER_MODE_CHANGED";
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
	}

	@Override
	public void onDisabled(Context context) {

		// The manifest's state again: disabling the provider would take it out of the widget list.
		context.getPackageManager().setComponentEnabledSetting(
				new ComponentName(context, SilentWidget.class),
				PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
				PackageManager.DONT_KILL_APP);
	}

	@Override
	public void onEnabled(Context context) {

		context.getPackageManager().setComponentEnabledSetting(
				new ComponentName(context, SilentWidget.class),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals(silentAction))
		{
			SharedPreferences prefDefault = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences prefContainer = context.getSharedPreferences("PrefSound", 0);
			SharedPreferences.Editor editPref = prefContainer.edit();
			// vol_restore comes from the app's default settings, while the lock bookkeeping lives
			// in the separate "PrefSound" file.
			final boolean restore = prefDefault.getBoolean("vol_restore", false);

			VolumeController controller = new VolumeController(context);
			// The false and true lock broadcasts bracket every volume and mode change below; the
			// true one goes out only after the new LockedValue and modSaved are committed.
			controller.sendLockBroadcast(false);
			
			// Sound comes back only from full silence, the red-icon state. A silent mode with any
			// nonzero stream or vibration gets the blue icon and falls to the else branch, which
			// silences everything. Example: ringer silent with media at 5 shows blue, so a tap
			// mutes media.
			if(controller.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
					&& getModeIcon(context) == R.drawable.widget_mode_silent_red)
			{
				controller.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				controller.restoreVibrateState();

				// Puts back the lock sum stashed when silencing, so the service's
				// isLockedValueMismatch again compares against the pre-silence total.
				editPref.putInt("LockedValue", prefContainer.getInt("StoredLockedValue", 0));
				if(controller.getVolume(AudioManager.STREAM_MUSIC) == 0)
					controller.toggleMute(AudioManager.STREAM_MUSIC);
				if(controller.getVolume(AudioManager.STREAM_ALARM) == 0)
					controller.toggleMute(AudioManager.STREAM_ALARM);
				if(controller.getVolume(AudioManager.STREAM_VOICE_CALL) == 0)
					controller.toggleMute(AudioManager.STREAM_VOICE_CALL);
		
				if(restore)
					controller.restoreSavedVolumes(false);
			}
			//Silent
			else
			{
				// Stashes the current lock sum in StoredLockedValue for the restore branch, then
				// records 0 as the expected sum while silent.
				editPref.putInt("StoredLockedValue", prefContainer.getInt("LockedValue", 0));
				editPref.putInt("LockedValue", 0);
				controller.saveVolumes();
				
				// The vibrate state is saved only when leaving normal mode; leaving vibrate or a
				// partial silence keeps the earlier saved state for restoreVibrateState.
				if(controller.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
					controller.saveVibrateState();
				controller.setRingerMode(AudioManager.RINGER_MODE_SILENT);	 
				controller.setVibrate(false);

				if(controller.getVolume(AudioManager.STREAM_MUSIC) != 0)
					controller.toggleMute(AudioManager.STREAM_MUSIC);
				if(controller.getVolume(AudioManager.STREAM_ALARM) != 0)
					controller.toggleMute(AudioManager.STREAM_ALARM);
				if(controller.getVolume(AudioManager.STREAM_VOICE_CALL) != 0)
					controller.toggleMute(AudioManager.STREAM_VOICE_CALL);
			}
			
			// Records the resulting ringer mode as modSaved, which the service's restoreRingerMode
			// re-reads when enforcing the mode.
			editPref.putInt("modSaved", controller.audioManager.getRingerMode());
			editPref.commit();
			controller.sendLockBroadcast(true);
			controller.sendUpdateBroadcast();
			updateAllWidgets(context);
		}
		if( (action.equals(updateAction) || action.equals(ringerModeAction) ))
		{
			updateAllWidgets(context);
		}
		super.onReceive(context, intent);
	}

	private RemoteViews buildViews(Context context) {
		RemoteViews widget = new RemoteViews(context.getPackageName(),
				R.layout.widget1x1_mode);
		// Request code 0 with FLAG_UPDATE_CURRENT gives every instance one shared PendingIntent;
		// the tap carries no widget id because the toggle acts on the whole device.
		PendingIntent pendingintent = PendingIntent.getBroadcast(context, 0,
				new Intent(silentAction), PendingIntent.FLAG_UPDATE_CURRENT);
		widget.setImageViewResource(R.id.bg, R.drawable.ws_bg_si);
		
		widget.setImageViewResource(R.id.mode, getModeIcon(context));
		widget.setOnClickPendingIntent(R.id.mainview, pendingintent);


		return widget;
	}
	private void updateAllWidgets(Context context) {

		AppWidgetManager gm = AppWidgetManager.getInstance(context);

		int[] ids = gm.getAppWidgetIds(new ComponentName(context,
				SilentWidget.class));
		for (int i : ids) {
			gm.updateAppWidget(i, buildViews(context));
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		for (int widgetId : appWidgetIds) {

			appWidgetManager.updateAppWidget(widgetId, buildViews(context));

		}
	}

	/**
	 * Red means silent mode with streams 0 to 5 all at zero and neither notification nor ringer
	 * vibration on. Any other silent state is blue, vibrate mode gets the blue vibrate icon and
	 * everything else green.
	 */
	private static int getModeIcon(Context context)
	{

		VolumeController controller = new VolumeController(context);
		
		if(controller.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
		{
			boolean totalSilent = true;
			for(int i=0; i<6; i++)
			{
				if(controller.getVolume(i) != 0)
					totalSilent = false;
			}
			
			if(totalSilent
					&& controller.audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION) != AudioManager.VIBRATE_SETTING_ON
					&& controller.audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) != AudioManager.VIBRATE_SETTING_ON)
				return R.drawable.widget_mode_silent_red;
			else return R.drawable.widget_mode_silent_bl;
		}
		else if(controller.audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
			return R.drawable.widget_mode_vibe_bl;

		return R.drawable.widget_mode_norm_grn;
	}
}
