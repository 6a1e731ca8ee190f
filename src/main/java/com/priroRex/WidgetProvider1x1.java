package com.priroRex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.PendingIntent.CanceledException;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RemoteViews;

/**
 * Drives the 1x1 home-screen widget, whose style, colour, background and interval are kept per
 * widget id in "PrefWidget1x1" under keys such as "style" + id. buildRemoteViews shows one of
 * three faces: style 0 shows six volume dots, style 1 the ringer mode, and style 2 the latest
 * preset. In each style the whole widget is the tap target. onUpdate schedules an update alarm for
 * each id and redraws it. onReceive handles taps, alarm ticks and system ringer-mode changes,
 * rebuilding each instance from its own settings. onDeleted removes a removed widget's keys.
 */
public class WidgetProvider1x1 extends AppWidgetProvider {

	/**
	 * These action texts differ from WidgetProvider's, so the click PendingIntents built with
	 * request code 0 don't merge with the wide widget's. updateAction and ringerModeChangedAction
	 * are the same text in both classes.
	 */
	private String ringerModeAction = "cb.1x1.pro.action.RINGERMODE";
	private String ringerModeChangedAction = "android.media.RINGER_MODE_CHANGED";
	private String updateAction = "cb.action.UPDATE";
	private String presetAction = "cb.1x1.action.PRESET";
	private String openAction = "cb.1x1.pro.action.OPEN";
	
	/**
	 * Set by buildRemoteViews from the widget's bgColor; a value outside 0 to 2 keeps the previous
	 * build's values.
	 */
	private int backgroundRes;
	private int logoRes;

	/**
	 * An id with no stored keys reads 0 for style, colour and background, so it draws as the plain
	 * white volume widget.
	 */
	private RemoteViews buildRemoteViews(Context context, int wId) {
		
		SharedPreferences prefs = context.getSharedPreferences("PrefWidget1x1", 0);
		
		int vStyle = prefs.getInt("style" + wId, 0);
		int vColor = prefs.getInt("color" + wId, 0);
		int vBgColor = prefs.getInt("bgColor" + wId, 0);

		switch (vBgColor) {
		case 0:
			backgroundRes = R.drawable.w_bg_wh;
			logoRes = R.drawable.logo_ws;
			break;
		case 1:
			backgroundRes = R.drawable.w_bg_bk;
			logoRes = R.drawable.logo_ws_bk;
			break;
		case 2:
			backgroundRes = R.drawable.p00;
			logoRes = R.drawable.p00;
			break;
		}

		VolumeController vHandler = new VolumeController(context);

		String pkgName = context.getPackageName();
		int layout = 0;

		// Only style 0 has a transparent layout variant; every other style, including unknown
		// ones, uses widget1x1_mode.
		switch (vStyle) {
		case 0:
			if (vBgColor == 2) {
				layout = R.layout.widget1x1_tr;
			} else {
				layout = R.layout.widget1x1;
			}
			break;
		default:
			layout = R.layout.widget1x1_mode;
			break;
		}

		RemoteViews view = new RemoteViews(pkgName, layout);
		view.setImageViewResource(R.id.bg, backgroundRes);

		// Style 0 opens main on tap, style 1 toggles through ringerModeAction, and style 2 opens
		// presetQuick; another style gets no content or tap action.
		switch (vStyle) {
		case 0:
			view.setImageViewResource(R.id.logo, logoRes);
			view.setImageViewResource(R.id.media,	getVolumeIcon(AudioManager.STREAM_MUSIC, vColor, vHandler));
			view.setImageViewResource(R.id.ring,	getVolumeIcon(AudioManager.STREAM_RING,  vColor, vHandler));
			view.setImageViewResource(R.id.noti,	getVolumeIcon(AudioManager.STREAM_NOTIFICATION,  vColor, vHandler));
			view.setImageViewResource(R.id.incall,	getVolumeIcon(AudioManager.STREAM_VOICE_CALL,vColor, vHandler));
			view.setImageViewResource(R.id.alarm,	getVolumeIcon(AudioManager.STREAM_ALARM, vColor, vHandler));
			view.setImageViewResource(R.id.system,	getVolumeIcon(AudioManager.STREAM_SYSTEM,vColor, vHandler));
			
			view.setOnClickPendingIntent(R.id.mainview, getPendingIntent(context, 0));
			break;

		case 1:
			// widget_mode_norm stays for a ringer mode not listed; the listed modes take the icon
			// in the widget's colour.
			int mode = R.drawable.widget_mode_norm;
			switch (vHandler.audioManager.getRingerMode()) {
			case AudioManager.RINGER_MODE_SILENT:
				mode = ResourceIds.widgetModeSilentIcons[vColor];
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				mode = ResourceIds.widgetModeVibeIcons[vColor];
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				mode = ResourceIds.widgetModeNormIcons[vColor];
				break;
			}
			view.setImageViewResource(R.id.mode, mode);

			view.setOnClickPendingIntent(R.id.mainview, getPendingIntent(context, 1));
			break;
			
		case 2:
			// Builds the same frame-plus-preset composite as the wide widget, but the frame comes
			// from widgetPresetIcons for the chosen colour.
			SharedPreferences prefsPreset = context.getSharedPreferences("PrefSound", 0);
			int preset_idx = prefsPreset.getInt("preset_icon_latest", 0);
			int widget_icon = ResourceIds.widgetPresetIcons[vColor];
			int preset_icon = ResourceIds.wallpaperPresetIcons[preset_idx];
			Bitmap widget_preset_mode = BitmapFactory.decodeResource(context.getResources(), widget_icon);
			Bitmap preset_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), preset_icon);
			
			Bitmap bmp = Bitmap.createBitmap(widget_preset_mode.getWidth(), widget_preset_mode.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			canvas.drawBitmap(widget_preset_mode, 0, 0, null);
			canvas.drawBitmap(preset_icon_bitmap, 0, 0, null);
			
			view.setImageViewBitmap(R.id.mode, bmp);
			
			view.setOnClickPendingIntent(R.id.mainview, getPendingIntent(context, 2));
			break;
		}

		return view;
	}
	
	/**
	 * Maps a stream's volume to six steps: 7 of 15 gives 0.467, times 6 rounds to 3, so
	 * p30DotIcons[style]. Level 0 uses p00_dot for every style, and 6 or any other value falls to
	 * p100.
	 */
	private static int getVolumeIcon(int type, int style, VolumeController vHandler) {
		int icon = R.drawable.p00_dot;
		int level = 0;	
		
		double percent = (double)vHandler.getVolume(type) / (double)vHandler.getMaxVolume(type);
		level = (int) Math.round(percent*6);
		
		switch(level) {
		case 0: 
			icon = R.drawable.p00_dot; 
			break;
		case 1: 
			icon = ResourceIds.p10DotIcons[style]; 
			break;
		case 2: 
			icon = ResourceIds.p20DotIcons[style]; 
			break;
		case 3: 
			icon = ResourceIds.p30DotIcons[style]; 
			break;
		case 4: 
			icon = ResourceIds.p40DotIcons[style]; 
			break;
		case 5: 
			icon = ResourceIds.p50DotIcons[style]; 
			break;
	  	default:
	  		icon = ResourceIds.p100DotIcons[style]; 
	  		break;
		}
		return icon;
	}

	/**
	 * Flag 0 is the open action, 1 the ringer action, 2 the preset action; any other flag returns
	 * null.
	 */
	private PendingIntent getPendingIntent(Context context, int flag) {
		PendingIntent pendingIntent = null;
		switch (flag) {
		case 0:
			Intent intentOpen = new Intent(openAction);
			pendingIntent = PendingIntent.getBroadcast(context, 0, intentOpen, PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		case 1:
			Intent intentRinger = new Intent(ringerModeAction);
			pendingIntent = PendingIntent.getBroadcast(context, 0, intentRinger, PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		case 2:
			Intent intentPreset = new Intent(presetAction);
			pendingIntent = PendingIntent.getBroadcast(context, 0, intentPreset, PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		}
		return pendingIntent;

	}

	/**
	 * Schedules the update alarm for one widget, but the alarm's PendingIntent is one per app. The
	 * interval of the last style-0 widget scheduled therefore applies to all of them. No path here
	 * cancels it.
	 */
	public final void scheduleUpdates(Context context, int wId) {
		int interval_id = 0;
		long[] interval = { 0, 15 * 60 * 1000, 30 * 60 * 1000, 60 * 60 * 1000, 2 * 60 * 60 * 1000, 4 * 60 * 60 * 1000, 8 * 60 * 60 * 1000, 12 * 60 * 60 * 1000 };

		SharedPreferences prefs = context.getSharedPreferences("PrefWidget1x1", 0);

		// A widget without its own "interval" key takes the last interval chosen in the settings
		// screen.
		int savedInterval = prefs.getInt("interval_last", 0);
		
		try {
			// A value of another type under this key falls back to 0, so no alarm is set.
			interval_id = prefs.getInt("interval" + wId, savedInterval);
		} catch (ClassCastException e) {
			interval_id = 0;
		}

		Intent updateIntent = new Intent(updateAction);

		if (interval_id != 0 && interval_id < 8) {
			
			int wStyle = prefs.getInt("style" + wId,0);
			
			// Only style 0 shows volumes that need redrawing on a timer.
			if(wStyle == 0) {
				// Mode 타입의 인디케이터는 업데이트 신호가 필요 없다.
				PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), interval[interval_id], pIntent);	
			}
		}

		Log.i("VCP", "Widget interval : " + interval[interval_id]);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		
		// The "_last" keys are left in place, so the settings screen still opens with the most
		// recent choices.
		SharedPreferences prefs = context.getSharedPreferences("PrefWidget1x1",	0);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		
		// Every deleted id has its settings removed.
		for (int mAppWidgetId : appWidgetIds) {
			prefsEditor.remove("interval" + mAppWidgetId);
			prefsEditor.remove("color" + mAppWidgetId);
			prefsEditor.remove("bgColor" + mAppWidgetId);
			prefsEditor.remove("style" + mAppWidgetId);
		}
		
		// commit writes the removals synchronously before the callback returns.
		prefsEditor.commit();
	}

	@Override
	public void onDisabled(Context context) {
		// The manifest's state again: disabling the provider would take it out of the widget list.
		context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, WidgetProvider1x1.class),
				PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
	}

	@Override
	public void onEnabled(Context context) {
		// Marks the provider enabled when the first instance is placed; onDisabled restores the
		// manifest's state.
		context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, WidgetProvider1x1.class),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals(ringerModeAction)) {
			VolumeController vHandler = new VolumeController(context);
			vHandler.applyMode();
		}

		if (action.equals(updateAction) || action.equals(ringerModeChangedAction)) {

			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			ComponentName component = new ComponentName(context, WidgetProvider1x1.class);
			int[] appWidgetIds = manager.getAppWidgetIds(component);

			// Each instance is built from its own id's settings, unlike the wide widget.
			for (int appWidgetId : appWidgetIds) {

				RemoteViews views = buildRemoteViews(context, appWidgetId);
				manager.updateAppWidget(appWidgetId, views);
			}
		}

		if (action.equals(presetAction)) {
			Intent intentNew = new Intent(context, presetQuick.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentNew, 0);
			try {
				pendingIntent.send();
			} catch (CanceledException e) {
				e.printStackTrace();
			}
		}

		if (action.equals(openAction)) {
			Intent intentNew = new Intent(context, main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentNew, 0);
			try {
				pendingIntent.send();
			} catch (CanceledException e) {
				e.printStackTrace();
			}
		}

		// Lets AppWidgetProvider route the standard widget broadcasts to onUpdate, onEnabled,
		// onDisabled and onDeleted.
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		final int N = appWidgetIds.length;

		for (int i = 0; i < N; i++) {
			
			// The alarm is scheduled before each redraw, so a later id's interval replaces an
			// earlier one's.
			scheduleUpdates(context, appWidgetIds[i]);
			appWidgetManager.updateAppWidget(appWidgetIds[i], buildRemoteViews(context, appWidgetIds[i]));
		}
	}
}
