/*
 * Drives the wide home-screen widget, whose settings live in the shared "PrefWidget" preferences,
 * so every instance looks the same. buildRemoteViews turns those settings into a layout showing
 * six stream volume icons and, for styles 1 and 2, a ringer-mode or preset button. Taps and the
 * repeating update alarm come back as broadcasts that onReceive dispatches. A ringer action calls
 * VolumeController.applyMode, and an update or system ringer-mode change rebuilds every instance.
 * A preset or open action launches presetQuick or main. onUpdate reschedules the alarm from the
 * stored interval and redraws the ids it is given.
 */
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

public class WidgetProvider extends AppWidgetProvider {
	
	/**
	 * The click PendingIntents broadcast these actions back to this provider, and onReceive
	 * dispatches on them; updateAction is also the alarm's action and has the same text as in
	 * WidgetProvider1x1.
	 */
	private String ringerModeAction = "cb.pro.action.RINGERMODE";
	private String ringerModeChangedAction = "android.media.RINGER_MODE_CHANGED";
	private String updateAction = "cb.action.UPDATE";
	private String presetAction = "cb.action.PRESET";
	private String openAction = "cb.pro.action.OPEN";
    
	/**
	 * Set by buildRemoteViews from the BgColor choice; a choice outside 0 to 2 leaves the values
	 * from the previous build, or 0 before any.
	 */
	private int backgroundRes;
	private int logoRes;
	private int lineRes;
    
	/**
	 * Reads the "Interval" index and turns it into a repeating alarm that broadcasts updateAction;
	 * index 3, for example, gives 60*60*1000 = 3,600,000 ms, so the widget is redrawn hourly.
	 */
	public final void scheduleUpdates(Context context) {
		int interval_id = 0;
		// Index 0 is the off position; 1 to 7 are 15 min, 30 min, 1 h, 2 h, 4 h, 8 h and 12 h in
		// milliseconds.
		long[] interval = { 0,   15*60*1000, 30*60*1000, 60*60*1000, 2*60*60*1000, 
							4*60*60*1000, 8*60*60*1000, 12*60*60*1000,
		};
		SharedPreferences prefs = context.getSharedPreferences("PrefWidget", 0);
		
		try {
			// A value stored under this key with another type throws ClassCastException and falls
			// back to 0, which cancels the alarm.
			interval_id = prefs.getInt("Interval", 0);	} 
		catch (ClassCastException e) {
			interval_id = 0;	}
		
		// The PendingIntent is matched by action and request code 0, so cancel finds the one
		// registered earlier. It is also the same PendingIntent WidgetProvider1x1 builds, so
		// either class's alarm replaces or cancels the other's.
		Intent updateIntent = new Intent(updateAction);
		
		// Values from 1 to 7 schedule an alarm; any other value cancels it, but a negative value
		// still reaches the array index in the log line below and throws.
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		if (interval_id !=0 && interval_id < 8) {
			// The first trigger is now, so one redraw follows at once. ELAPSED_REALTIME alarms
			// don't wake a sleeping device; they are delivered when it next wakes.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), interval[interval_id], pIntent);
		} else {
			alarmManager.cancel(pIntent);
		}

		Log.i("VCP", "Widget interval : " + interval[interval_id]);
	}
   
	/**
	 * Builds a fresh RemoteViews from the shared preferences and the live stream volumes; the
	 * result is the same for every widget id.
	 */
	private RemoteViews buildRemoteViews(Context context) {
		int layout = 0;
		
		SharedPreferences prefs = context.getSharedPreferences("PrefWidget", 0);
		VolumeController vHandler = new VolumeController(context);
		
		int vStyle = prefs.getInt("Style", 0);
		int vBgColor = prefs.getInt("BgColor", 0);
		int vColor = prefs.getInt("Color", 0);
		
		// Choice 0 picks the white set, 1 the black set, and 2 puts p00 in all three images.
		switch(vBgColor) {
		case 0:
			backgroundRes = R.drawable.w_bg_wh; 
			logoRes = R.drawable.logo_wh; 
			lineRes = R.drawable.line_wh;
			break;
		case 1:
			backgroundRes = R.drawable.w_bg_bk; 
			logoRes = R.drawable.logo_bk; 
			lineRes = R.drawable.line_bk;
			break;
		case 2:
			backgroundRes = R.drawable.p00;
			logoRes = R.drawable.p00;
			lineRes = R.drawable.p00;
			break;
		}
		
		String pkgName = context.getPackageName();
		
		// Style 0 has one layout for every background; styles 1 and 2 use the mode layout, with
		// its _tr variant when BgColor is 2.
		switch(vStyle) {
		case 0:
			layout = R.layout.widget4x1; 
			break;
		case 1:
			if(vBgColor == 2) {
				layout = R.layout.widget4x1_mode_tr;	}
			else {
				layout = R.layout.widget4x1_mode; 		}
			break;
		case 2:
			if(vBgColor == 2) {
				layout = R.layout.widget4x1_mode_tr;	}
			else {
				layout = R.layout.widget4x1_mode; 		}
			break;
		}
		
		RemoteViews view = new RemoteViews(pkgName, layout);
		view.setImageViewResource(R.id.bg, backgroundRes);
		view.setImageViewResource(R.id.logo, logoRes);
		
		// Each icon shows the stream's volume in tenths, drawn in the colour set chosen by
		// "Color".
		view.setImageViewResource(R.id.media, getVolumeIcon(AudioManager.STREAM_MUSIC, vColor, vHandler));
		view.setImageViewResource(R.id.ring, getVolumeIcon(AudioManager.STREAM_RING, vColor, vHandler));
		view.setImageViewResource(R.id.noti, getVolumeIcon(AudioManager.STREAM_NOTIFICATION, vColor, vHandler));
		view.setImageViewResource(R.id.incall, getVolumeIcon(AudioManager.STREAM_VOICE_CALL, vColor, vHandler));
		view.setImageViewResource(R.id.alarm, getVolumeIcon(AudioManager.STREAM_ALARM, vColor, vHandler));
		view.setImageViewResource(R.id.system, getVolumeIcon(AudioManager.STREAM_SYSTEM, vColor, vHandler));
		
		// Tapping the widget body broadcasts openAction, which onReceive turns into a launch of
		// main.
		view.setOnClickPendingIntent(R.id.mainview, getPendingIntent(context, 0));
		
		// Style 1 shows the current ringer mode and sends ringerModeAction when tapped; style 2
		// shows the latest preset and sends presetAction, which opens presetQuick.
		if(vStyle != 0) {
			view.setImageViewResource(R.id.line, lineRes);
			
			if(vStyle == 1) {
				// Stays 0 for a ringer mode not listed below.
				int mode = 0;
				switch(vHandler.audioManager.getRingerMode()) {
				case AudioManager.RINGER_MODE_SILENT:
					mode = R.drawable.widget_mode_silent;
					break;
				case AudioManager.RINGER_MODE_VIBRATE:
					mode = R.drawable.widget_mode_vibe;
					break;
				case AudioManager.RINGER_MODE_NORMAL:
					mode = R.drawable.widget_mode_norm;
					break;
				}
				view.setImageViewResource(R.id.mode, mode);
				view.setOnClickPendingIntent(R.id.mode, getPendingIntent(context, 1));
			} else {
				
				SharedPreferences prefsPreset = context.getSharedPreferences("PrefSound", 0);
				// The "preset_icon_latest" index from "PrefSound" selects the icon in
				// wallpaperPresetIcons.
				int preset_idx = prefsPreset.getInt("preset_icon_latest", 0);
				
				int preset_icon = ResourceIds.wallpaperPresetIcons[preset_idx];
				Bitmap widget_preset_mode = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_preset);
				Bitmap preset_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), preset_icon);
				
				// The canvas is sized to the widget_preset frame, which is drawn first with the
				// preset icon over it at the top-left corner. Any part of the icon beyond the
				// frame is clipped.
				Bitmap bmp = Bitmap.createBitmap(widget_preset_mode.getWidth(), widget_preset_mode.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bmp);
				canvas.drawBitmap(widget_preset_mode, 0, 0, null);
				canvas.drawBitmap(preset_icon_bitmap, 0, 0, null);
				
				view.setImageViewBitmap(R.id.mode, bmp);
				
				view.setOnClickPendingIntent(R.id.mode, getPendingIntent(context, 2));
			}
		}
		
		return view;
	}
	
	/**
	 * Maps a stream's volume to a ten-step icon: 7 of 15 gives 0.467, times 10 rounds to 5, so
	 * p50Icons[style]. A level of 0 keeps p00; with a maximum of 0 the ratio is NaN, which rounds
	 * to 0 as well.
	 */
	private static int getVolumeIcon(int type, int style, VolumeController vHandler) {
		int icon = R.drawable.p00;
		int level = 0;	
		
		double percent = (double)vHandler.getVolume(type) / (double)vHandler.getMaxVolume(type);
		level = (int) Math.round(percent*10);
		
		switch(level) {
		case 10: icon = ResourceIds.p100Icons[style]; break;
		case 9: icon = ResourceIds.p90Icons[style]; break;
		case 8: icon = ResourceIds.p80Icons[style]; break;
		case 7: icon = ResourceIds.p70Icons[style]; break;
		case 6: icon = ResourceIds.p60Icons[style]; break;
		case 5: icon = ResourceIds.p50Icons[style]; break;
		case 4: icon = ResourceIds.p40Icons[style]; break;
		case 3: icon = ResourceIds.p30Icons[style]; break;
		case 2: icon = ResourceIds.p20Icons[style]; break;
		case 1: icon = ResourceIds.p10Icons[style]; break;
	  	default:
	  		break;
		}
		return icon;
	}
	
	/**
	 * Flag 0 gives the open action, 1 the ringer action and 2 the preset action, and any other
	 * flag gives null. All three share request code 0 but differ in action, so they stay separate
	 * PendingIntents.
	 */
	private PendingIntent getPendingIntent(Context context, int flag) {
		PendingIntent pendingIntent = null;
		switch(flag) {
		case 0 :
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
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
	}
	
	@Override
	public void onDisabled(Context context) {
		// The manifest's state again: disabling the provider would take it out of the widget list.
		context.getPackageManager().setComponentEnabledSetting(
				new ComponentName(context, WidgetProvider.class), 
				PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
	}
	
	/**
	 * Marks the provider enabled when the first instance is placed; onDisabled puts it back to the
	 * manifest's state.
	 */
	@Override
	public void onEnabled(Context context) {
		context.getPackageManager().setComponentEnabledSetting(
				new ComponentName(context, WidgetProvider.class), 
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The checks are independent ifs, so one action can run only its own branch before the
		// superclass call at the end.
		String action = intent.getAction();
		
		if (action.equals(ringerModeAction)) {
			VolumeController vHandler = new VolumeController(context);
			vHandler.applyMode();
		}
		
		if (action.equals(updateAction) || action.equals(ringerModeChangedAction)) {
			
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			ComponentName component = new ComponentName(context, WidgetProvider.class);
			int [] appWidgetIds = manager.getAppWidgetIds(component);
			
			// Every instance gets its own freshly built but identical views, since the settings
			// are not per id.
			for (int appWidgetId : appWidgetIds) {
				RemoteViews views = buildRemoteViews(context);
				manager.updateAppWidget(appWidgetId, views);
			}
		}
		
		if (action.equals(presetAction)) {
			// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's context,
			// which has no task of its own.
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
		
		// Lets AppWidgetProvider dispatch the standard widget broadcasts to onUpdate, onEnabled,
		// onDisabled and onDeleted.
		super.onReceive(context, intent);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		final int N = appWidgetIds.length;

		// Rescheduling here picks up a changed interval each time the system asks for an update.
		scheduleUpdates(context);
		
		for (int i = 0; i < N; i++) {
			appWidgetManager.updateAppWidget(appWidgetIds[i], buildRemoteViews(context));
		}
	}
}
