/*
 * Reacts only to the boot-completed broadcast. It starts VolumeControlService when use_service is
 * on, and posts an ongoing notification that opens main when use_noti_for_short is set. The icon
 * comes from ResourceIds.colorSwatchIcons, indexed by the COLOR value in the PrefSound
 * preferences.
 */
package com.priroRex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * On reboot, start the background service.
 */
public class vServiceManager extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
        	
        	// Get default preferences.
            final SharedPreferences settings =
                    PreferenceManager.getDefaultSharedPreferences(context);
            
            // A missing use_service key counts as enabled, so the service starts when the setting
            // was never saved.
            final boolean useService = settings.getBoolean("use_service", true);
            
            // Switch service on/off.
            if (useService) {
            	
        		// Start the service.
        		ComponentName comp = new ComponentName(context.getPackageName(), 
        				VolumeControlService.class.getName());
        		// startService returns null when the component cannot be found, which the check
        		// below logs.
        		ComponentName service = context.startService(new Intent().setComponent(comp));
        		
        		if (null == service){
        			Log.e("VolumeControlService", "Could not start service " + comp.toString());
        		}
            } else {
                // Runs when use_service is off; the notification step below is decided separately
                // and still runs.
                Log.e("VolumeControlService", "Received unexpected intent " + 
                        intent.toString());                
            }
            
            /*
             * If the application notification is enabled, show it after boot.
             */
            if ( settings.getBoolean("use_noti_for_short", false)) {
        		
        		// Get notification manager
        		final NotificationManager notificationManager = (NotificationManager)context
        				.getSystemService(Context.NOTIFICATION_SERVICE);
        		
        		// COLOR is parsed as an int and used as an array index, so a non-numeric or
        		// out-of-range value throws; the default "2" selects the third icon.
        		SharedPreferences prefs = context.getSharedPreferences("PrefSound",
        				Context.MODE_PRIVATE); 

        		
        		// Set text
        		final String contentText = context.getString(R.string.app_main);
        		
        		// Get intent
        		final PendingIntent contentIntent = PendingIntent.getActivity(
        				context, 0, new Intent(context, main.class), 0);
        		
        		// Get icon.
        		final int icon_id = ResourceIds.colorSwatchIcons[Integer.parseInt(prefs.getString("COLOR", "2"))];

        		
        		// Build the notification.
        		final Notification notification = new Notification(icon_id, 
        				null, System.currentTimeMillis());
        		notification.setLatestEventInfo(context, 
        				contentText
        				, "Run application", contentIntent);
        		// Plain assignment replaces any other flags, leaving only the ongoing flag set.
        		notification.flags = Notification.FLAG_ONGOING_EVENT;
        		
        		// notify!
        		final int applicationID = 2;
        		// The fixed id 2 means a later notify with the same id replaces this notification
        		// instead of adding another.
        		notificationManager.notify(applicationID, notification);
            	
            }
        }
    }
}
