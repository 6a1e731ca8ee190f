/*
 * Background service that, according to saved settings, holds chosen stream volumes and the ringer
 * mode at stored values. It also applies timed volume presets from today's schedules and switches
 * to a preset while a wired or Bluetooth headset is connected. onCreate reads the "PrefSound" and
 * default preferences, builds one IntentFilter whose actions depend on which features are on, and
 * registers a VolumeEventReceiver given this service. Volume locking uses a one-second repeating
 * alarm whose TICK_TOCK broadcast is in that filter. A running timed schedule and an active plug
 * preset are written to "PrefSound" in onDestroy and read back once by the next onCreate, so a
 * restarted service can still undo them.
 */
package com.priroRex;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class VolumeControlService extends Service
{
    /**
     * Parameter lists for the reflective lookup of startForeground and stopForeground in onCreate.
     */
    private static final Class[] startForegroundParamTypes = new Class[] {
        int.class, Notification.class
    };
    private static final Class[] stopForegroundParamTypes
       = new Class[] {
           boolean.class
    };
    PendingIntent tickIntent;
    AlarmManager alarmManager;
    private SharedPreferences defaultPrefs;
    private NotificationManager notificationManager;
    private BroadcastReceiver eventReceiver;
    private ArrayList schedules;
    private IntentFilter intentFilter;

    private Method startForegroundMethod;
    private Method stopForegroundMethod;

    boolean modLocked ;
    /**
     * locked and lockedAtStart start equal; restoreVolumes briefly switches locked off, while
     * lockedAtStart decides what onDestroy tears down.
     */
    boolean locked ;
    boolean lockedAtStart;
    private boolean usePresetForPlug;
    private boolean scheduled ;
    boolean automute ;
    private int savedMode ;
    private boolean lockIcon ;
    private boolean notiSchedule ;

    private boolean wiredPreset = false;
    private boolean bluetoothPreset = false;
    
    /**
     * True when a headset was already connected at startup, so the preset flags were set without
     * capturing volumes or applying a preset.
     */
    private boolean plugStartup = false;
    private boolean scheduleActive = false;
    
    long tickInterval = 2000;
    
    SharedPreferences prefs;

    /**
     * H:mm end time of the running timed schedule; null when none is running or the running one
     * has no end.
     */
    private String scheduleEndTime = null;

    VolumeController volumeHelper;
    
    /**
     * Volumes captured before the plug preset and before a timed schedule, nine slots each,
     * restored when the headset leaves or the schedule ends.
     */
    private int[] presetVolumes = new int[9];
    private int[] scheduleVolumes = new int[9];
    
    private int lockedCount = 0;
    /**
     * Locked stream indices 0 to 5, filled from the front; only the first lockedCount entries are
     * valid.
     */
    private int[] lockedIndices = new int[6];
    
    private Object[] startForegroundArgs = new Object[2];
    private Object[] stopForegroundArgs = new Object[1];

    /**
     * Turns an HHMM integer into the same "H:mm" text that checkSchedules gets from
     * SimpleDateFormat, so the two compare as strings. Example: 905 gives hour 9, min 5 and
     * "9:05"; 1730 gives "17:30".
     */
    private static String formatTime(int timeValue) {
        int hour = (int) Math.floor(timeValue/100);
        int min = timeValue - ((int) Math.floor(timeValue/100))*100;
        String tempString = "";
        
        if(min < 10) tempString = "0";
        
        return hour + ":" + tempString + min;
    }
    
    /**
     * Loads a backup only if its exist_backup flag is set, then clears the flag, so each backup
     * serves at most one start. Personality 0 is the schedule backup and 1 the plug backup; the
     * volume keys join both numbers, so slot 3 of the plug backup is "vBackup_13".
     */
    private void restoreBackup(int personality, int[] backup)
    {
        if (prefs.getBoolean("exist_backup" + personality, false))
        {
            SharedPreferences.Editor editPref = prefs.edit();
            for(int i=0; i<9; i++)
                backup[i] = prefs.getInt("vBackup_"+personality+i, 0);
            if(personality == 0)
            {
                scheduleEndTime = prefs.getString("vBackup_endTime", null);
                scheduleActive =  prefs.getBoolean("vBackup_isEnd", false);
            }
            else
            {
                wiredPreset = prefs.getBoolean("vBackup_wp", false);
                bluetoothPreset = prefs.getBoolean("vBackup_bp", false);
            }
            
            editPref.putBoolean("exist_backup" + personality, false);
            editPref.commit();
        }
    }
    
    /**
     * Mirror of restoreBackup: it writes the same keys and sets the exist flag in the same commit.
     */
    private void saveBackup(int personality, int[] backup)
    {
        // Save volume levels
        SharedPreferences.Editor editPref = prefs.edit();

        for (int i = 0; i < 9; i++)
            editPref.putInt("vBackup_" + personality + i, backup[i]);

        if (personality == 0)
        {
            editPref.putBoolean("vBackup_isEnd", (scheduleEndTime != null));
            editPref.putString("vBackup_endTime", scheduleEndTime);
        }
        else
        {
            editPref.putBoolean("vBackup_wp", wiredPreset);
            editPref.putBoolean("vBackup_bp", bluetoothPreset);
        }

        editPref.putBoolean("exist_backup" + personality, true);
        editPref.commit();
    }
    
    /**
     * Appends from the current lockedCount, so it fills the array correctly only on a fresh
     * instance; onCreate calls it once. Example: isLocked_2 and isLocked_4 set gives lockedIndices
     * starting 2, 4 and lockedCount 2.
     */
    private void loadLockedIndices()
    {
    	for(int i=0; i<6; i++)
    		if(defaultPrefs.getBoolean("isLocked_" + i, false))
    			lockedIndices[lockedCount++] = i;
    }
    
    private void showLockNotification()
    {
        final SharedPreferences prefDefault = PreferenceManager.getDefaultSharedPreferences(this);
        String strLockTicker = getString(R.string.noti_lock_ticker);
        String strLockTitle = getString(R.string.noti_lock_title);
        String strLockDesc = getString(R.string.noti_lock_sum);
        String strNamelist[] = {
                        getString(R.string.incall), getString(R.string.system), getString(R.string.ring), getString(R.string.media), 
                        getString(R.string.alarm), getString(R.string.noti), getString(R.string.ringermode)};

            // Names are indexed by stream number 0 to 5, with index 6 for the ringer mode. Each
            // locked stream's name is appended with a comma, and one trailing comma is cut at the
            // end.
            for(int i=0; i<6; i++)
                if(prefDefault.getBoolean("isLocked_" + i, false))
                    strLockDesc += strNamelist[i]+ ",";
            if(prefDefault.getBoolean("modLocked", false))
                strLockDesc += strNamelist[6];
            
            if(strLockDesc.charAt(strLockDesc.length()-1) == ',')
                strLockDesc = strLockDesc.substring(0, strLockDesc.length()-1);
        
        // Ongoing notification with id 0, cancelled under the same id in onDestroy; tapping it
        // opens the main activity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this,main.class) , 0);
        final Notification lockNoti = new Notification(R.drawable.icon_noti_lock, strLockTicker, System.currentTimeMillis());
        lockNoti.setLatestEventInfo(this, strLockTitle,strLockDesc, contentIntent);
        lockNoti.flags = Notification.FLAG_ONGOING_EVENT;
        
        notificationManager.notify(0, lockNoti);
    }
    

    public @Override IBinder onBind(final Intent intent) {return null;}
    
    public @Override void onCreate()
    {
        try {
            // Looked up by reflection so the service still starts when the platform lacks these
            // methods, in which case both stay null.
            startForegroundMethod = getClass().getMethod("startForeground", startForegroundParamTypes);
            stopForegroundMethod = getClass().getMethod("stopForeground", stopForegroundParamTypes);
        } catch (final NoSuchMethodException e) {
            // startForeground/stopForeground not available
            startForegroundMethod = stopForegroundMethod = null;
        }

        volumeHelper = new VolumeController(getApplicationContext());
        prefs = getBaseContext().getSharedPreferences("PrefSound", 0);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(VolumeControlService.this);
        schedules = new ArrayList();
        
        usePresetForPlug = prefs.getBoolean("use_preset_for_plug", false);
        locked = prefs.getBoolean("Locked", true);
        // Kept apart from locked because restoreVolumes toggles locked, and onDestroy must undo
        // exactly what this method started.
        lockedAtStart = locked;
        savedMode = prefs.getInt("modSaved", 0);
        scheduled = prefs.getBoolean("Scheduled", false);
        automute = !defaultPrefs.getBoolean("disable_automute", false);
        
        modLocked = defaultPrefs.getBoolean("modLocked", true);
        lockIcon = defaultPrefs.getBoolean("lock_icon", true);
        notiSchedule = defaultPrefs.getBoolean("noti_schedule", true);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);         

        // Every action is added before the single registerReceiver call at the end, so a feature's
        // broadcasts are received only if it was enabled at creation.
        intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        intentFilter.addAction("cb.pro.action.TICK_TOCK");
        intentFilter.addAction("cb.pro.action.SWITCH_LOCK");
        
        // start volume lock ticker
        if(locked)
        {
        	Log.i("VCP", "Volume locked");
        	loadLockedIndices();        	
            startTicker();
            if(lockIcon)
                showLockNotification();
        }
            
        if (scheduled)
        {
            Log.i("VCP", "Using scheduler");
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
            
            // Recovers a timed schedule that was still running when the previous instance was
            // destroyed, with its end time and the volumes to restore.
            restoreBackup(0, scheduleVolumes);//check pre-killed schedule
            loadSchedules();
        }
        
        if (usePresetForPlug)
        {
            Log.i("VCP", "Monitoring plug");
            
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            intentFilter.addAction("android.bluetooth.headset.action.STATE_CHANGED");
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

            // Restored first because the connection check below reads the recovered wiredPreset
            // and bluetoothPreset.
            restoreBackup(1, presetVolumes);//check pre-killed plug action
            
            // If a headset is already connected at start with no preset restored, it is marked as
            // plugged without applying a preset; plugStartup stops the unplugs from restoring
            // volumes that were never captured.
            if ( (volumeHelper.isBluetoothOn()||volumeHelper.audioManager.isWiredHeadsetOn()) && !wiredPreset && !bluetoothPreset)
            {
                plugStartup = true;
                if (volumeHelper.audioManager.isWiredHeadsetOn())
                    wiredPreset = true;
                if (volumeHelper.isBluetoothOn())
                    bluetoothPreset = true;
            }
            else if (volumeHelper.audioManager.isWiredHeadsetOn() != wiredPreset)
                wiredPreset = volumeHelper.audioManager.isWiredHeadsetOn();
            else if (volumeHelper.isBluetoothOn() != bluetoothPreset)
                bluetoothPreset = volumeHelper.isBluetoothOn();
                
        }

        eventReceiver = new VolumeEventReceiver(this);
        registerReceiver(eventReceiver, intentFilter);

    }

    public @Override void onDestroy() {

    	unregisterReceiver(eventReceiver);
    	
        // alarmManager and the lock notification exist only if onCreate started locking, so
        // teardown is tied to the initial lock state.
        if(lockedAtStart)
        {
            if(lockIcon)
                notificationManager.cancel(0);
            alarmManager.cancel(tickIntent);
        }
        
        // Save running schedule and plug state

        if (scheduled && scheduleEndTime != null)
            saveBackup(0, scheduleVolumes);
        
        // Backups are written only for state that still needs undoing: a schedule with a pending
        // end time, or a plug preset currently applied.
        if (usePresetForPlug && (wiredPreset || bluetoothPreset))
            saveBackup(1, presetVolumes);
    }
    

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, which
     * is the one onDestroy cancels. The RTC alarm repeats every second from now and, being RTC,
     * does not wake a sleeping device.
     */
    public final void startTicker(){
    	Intent intent = new Intent("cb.pro.action.TICK_TOCK");
		tickIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
    	Calendar calendar = Calendar.getInstance();

        alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), 1000L,tickIntent);
    }

    /**
     * event is 1 for plugged and 0 for unplugged; device is 0 for wired and 1 for Bluetooth. Only
     * the first connection captures volumes and applies preset 777. A second device connected
     * meanwhile is logged as ignored and its flag stays clear. Example: wired in, Bluetooth in,
     * Bluetooth out, then wired out restores the volumes once, at the last step.
     */
    public final void onPlugEvent(int event, int device)
    {
        if( (event == 1 && (!wiredPreset && !bluetoothPreset)))
        {
            if (device == 0)
                wiredPreset = true;
            else
                bluetoothPreset = true;
            
            if (!plugStartup)
            {
                volumeHelper.captureState(presetVolumes);
                volumeHelper.applyPreset(777);
                volumeHelper.sendUpdateBroadcast();
                Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.applyPreset) + " : "
                                                + getString(R.string.ht_plugged), Toast.LENGTH_SHORT)
                                .show();
            }
        }
        else if(event == 0){//headset unplugged
            if ( (device == 0 && wiredPreset) || (device == 1 && bluetoothPreset) )
            {
                if (device == 0)
                    wiredPreset = false;
                else
                    bluetoothPreset = false;
                
                // After a connection found at startup nothing was captured, so unplugging restores
                // nothing and only clears plugStartup once both flags are off.
                if (plugStartup)
                {
                    plugStartup = wiredPreset || bluetoothPreset;
                }
                else if (!wiredPreset && !bluetoothPreset)
                {
                    volumeHelper.restoreState(presetVolumes);
                    volumeHelper.sendUpdateBroadcast();
                    Toast.makeText(getApplicationContext(),
                                    getString(R.string.restored) + " : "+ getString(R.string.ht_unplugged),
                                    Toast.LENGTH_SHORT).show();
                }
            }
        }
        else Log.i("VCP", "Plug event ignored("+event+")");
    }
    
    /**
     * Rewrites each locked stream to its volSaved value, or 1 if none was stored, and only while
     * locking is on. locked reads false during these calls and is set back afterwards.
     */
    public final void restoreVolumes()
    {
        if(locked)
        {
            locked = false;
            for(int i=0; i<lockedCount; i++)
                volumeHelper.setVolume(lockedIndices[i], prefs.getInt("volSaved" + lockedIndices[i], 1));
            locked = true;
        }
    }
    
    public final void restoreRingerMode()
    {
        // modSaved is re-read on every call so a mode the widget wrote to "PrefSound" takes
        // effect; the mode is set only when it differs.
        if (locked && modLocked)
        {
            savedMode = prefs.getInt("modSaved", 0);
            if (volumeHelper.audioManager.getRingerMode() != savedMode)
                volumeHelper.setRingerMode(savedMode);
        }
    }
    
    /**
     * Compares the sum of the locked stream volumes with LockedValue; a missing key reads as -1.
     * Example: locked streams at 5 and 3 sum to 8, so a stored 8 means no mismatch.
     */
    public final boolean isLockedValueMismatch()
    {
        int sum = 0;
        
        for(int i=0; i<lockedCount; i++)
            sum += volumeHelper.getVolume(lockedIndices[i]);
        
        return sum != prefs.getInt("LockedValue", -1);
    }

    //SCHEDULES
    public final void loadSchedules()
    {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("Hmm");

        Integer.parseInt(sdf.format(date));
        
        SharedPreferences prefScd = this.getApplicationContext().getSharedPreferences(
                "PrefSchedule", 0);

        // Load schedules
        int itemCount = prefScd.getInt("item_count", -1);
        // Calendar counts Sunday as 1 through Saturday as 7. The mapping sends Monday to 0 through
        // Saturday to 5 and Sunday to 6, the day's digit position in the seven-digit masks.
        // Example: Wednesday (4) becomes 2.
        Calendar cal = Calendar.getInstance();
        int todayDate = cal.get(Calendar.DAY_OF_WEEK);

        if(todayDate == 1) todayDate = 6;
        else todayDate -= 2;
        
        schedules.clear();
        
        // A missing item_count reads -1, so the loop is skipped and the list stays empty after the
        // clear above.
        for (int i = 0; i < itemCount; i++)
        {
            int _startTime, _endTime, _day;
            int target;
            
            _day = prefScd.getInt("S" + i + "_day", -1);
            
            // day masks: a '7' digit marks an active weekday, Monday first
            final int[] FIXED_DAYS = {7111111,1711111,1171111,1117111,1111711,
            						  1111171,1111117,7777711,1111177,7777777};
            
            // Values below 10 pick a fixed mask, and larger values are used as the mask itself.
            // Example: _day 7 gives 7777711, whose digit at Wednesday's position 2 is '7', so the
            // entry loads on Wednesday.
            if(_day < 10)
            	_day = FIXED_DAYS[_day];
            
            // target holds the digit's char code, which is then compared with the char '7'.
            target = Integer.toString(_day).charAt(todayDate);

            // Only checked entries active today are kept, so the list covers a single day.
            if (target == '7' && prefScd.getBoolean("S" + i + "_checked", false))
            {
                _startTime = prefScd.getInt("S" + i + "_startTime", -1);
                _endTime = prefScd.getInt("S" + i + "_endTime", -1);
                
                // 7777 means no end time
                final String keyTime = (_endTime !=7777 ) ? formatTime(_endTime) : null;
                
                Log.i("Schedule added : ", formatTime(_startTime) +"-"+keyTime);
                schedules.add(new ServiceEntry(this,
                                prefScd.getString("S" + i + "_name", ""),
                                formatTime(_startTime), keyTime, prefScd.getInt("S" + i + "_numPreset", -1)));
            }
        }
        Log.i("VCP", "schedule progressing : " + scheduleActive + " / ET : " + scheduleEndTime);
    }

    public final void checkSchedules()
    {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
        final String curTime = sdf.format(date);

        for (int i = 0; i < schedules.size(); i++)
        {
            // startTime is "H:mm" text like curTime, so a match starts
            // the schedule in the minute it begins.
            if (curTime.equals(((ServiceEntry) schedules.get(i)).startTime))
            {
                // An entry with an end time first captures the current volumes so the end check
                // can restore them. An entry without one clears any pending end, so its preset
                // stays in place.
                if (((ServiceEntry) schedules.get(i)).endTime != null)
                {
                    scheduleEndTime = ((ServiceEntry) schedules.get(i)).endTime;
                    volumeHelper.captureState(scheduleVolumes);
                }
                
                else scheduleEndTime = null;
                
                volumeHelper.applyPreset(((ServiceEntry) schedules.get(i)).presetNumber);
                volumeHelper.sendUpdateBroadcast();
                
                if(notiSchedule)
                {
                    int icon = R.drawable.icon_noti_scd;
                    CharSequence tickerText = getString(R.string.v_schedule);
                    CharSequence contentTitle = getString(R.string.title_scheduler);
                    
                    // No time range is shown for an entry without an end, whether null or the
                    // "77:77" that formatTime makes from 7777.
                    final String timeTail = (((ServiceEntry) schedules.get(i)).endTime == null
                            || ((ServiceEntry) schedules.get(i)).endTime.equals("77:77")) ?
                            "" : " ~ " + ((ServiceEntry) schedules.get(i)).endTime;
                    
                    tickerText += " - '" + ((ServiceEntry) schedules.get(i)).label + "'";
                    CharSequence contentText = ((ServiceEntry) schedules.get(i)).label + " / " + ((ServiceEntry) schedules.get(i)).startTime
                            + timeTail;

                    Intent notificationIntent = new Intent();
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
                    
                    Notification notification = new Notification(icon, tickerText, System.currentTimeMillis());
                    notification.setLatestEventInfo(this, contentTitle, contentText, contentIntent);
                    // Auto-cancel notification with id 1, also cancelled by the end check below.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(1, notification);
                }
                Log.i("VCP", "schedule started"
                                + ((ServiceEntry) schedules.get(i)).presetNumber);
            }
        }
        // equals against a null scheduleEndTime is false, so volumes are restored only for a
        // running timed schedule, in the minute it ends.
        if (curTime.equals(scheduleEndTime))
        {
            scheduleEndTime = null;
            notificationManager.cancel(1);
            volumeHelper.restoreState(scheduleVolumes);
            volumeHelper.sendUpdateBroadcast();
            Log.i("VCP", "schedule ended");
        }
    }

}
