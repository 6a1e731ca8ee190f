/*
 * Settings screen that loads its preference layout from XML, looks up each preference by key and
 * attaches a listener object that receives its clicks or changes. Two checkboxes are seeded from
 * system settings rather than from stored values. The ringtone and notification entries show the
 * current sound titles through a VolumeController built on this activity. Default values from the
 * same XML are applied last.
 */
package com.priroRex;

import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.RingtonePreference;
import android.provider.Settings;

public class editPrefs extends PreferenceActivity {

    VolumeController volumeHelper;
    CheckBoxPreference notiRingPref;
    RingtonePreference ringPref;
    RingtonePreference notiPref;
    private CheckBoxPreference mediaAutoMutePref;
    private CheckBoxPreference alarmAutoMutePref;
    CheckBoxPreference soundEffectPref;
    CheckBoxPreference useServicePref;
    private ListPreference dialSensePref;
    private PreferenceScreen guidePref;
    private PreferenceScreen infoPref;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before any findPreference lookup below, because the keys exist only once this
        // XML has been added. The casts assume each key's declared preference type.
        addPreferencesFromResource(R.xml.editprefs);

        // Set up access to preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        prefsEditor = prefs.edit();

        // Built with this activity. Its context supplies the content resolver for the Settings
        // reads, and its getRingtoneTitle fills the two summaries.
        volumeHelper = new VolumeController(this);

        // Use service
        useServicePref = (CheckBoxPreference)getPreferenceManager().findPreference("use_service");
        // Each listener receives this activity, so it can reach the package-visible preference
        // fields such as useServicePref and notiRingPref.
        useServicePref.setOnPreferenceClickListener(new ServiceCautionListener(this));

        // Ring and notification volume
        notiRingPref = (CheckBoxPreference)getPreferenceManager().findPreference("noti_use_ring");
        notiRingPref.setOnPreferenceClickListener(new NotificationRingListener(this));

        // Sound effects
        soundEffectPref = (CheckBoxPreference)getPreferenceManager().findPreference("se_enabled");
        soundEffectPref.setOnPreferenceClickListener(new SoundEffectsListener(this));

        // Automatic mute of media
        mediaAutoMutePref = (CheckBoxPreference)getPreferenceManager().findPreference("media_automute");
        mediaAutoMutePref.setOnPreferenceClickListener(new MediaAutoMuteClickListener(this));

        // Automatic mute of alarms
        alarmAutoMutePref = (CheckBoxPreference)getPreferenceManager().findPreference("alarm_automute");
        alarmAutoMutePref.setOnPreferenceClickListener(new AlarmAutoMuteClickListener(this));

        // Ringtone
        ringPref = (RingtonePreference)getPreferenceManager().findPreference("ring");
        // Both ringtone entries use change listeners rather than click listeners, so they are
        // handed the newly picked value.
        ringPref.setOnPreferenceChangeListener(new RingtoneChangeListener(this));

        // Notification sound
        notiPref = (RingtonePreference)getPreferenceManager().findPreference("noti");
        notiPref.setOnPreferenceChangeListener(new NotificationSoundChangeListener(this));

        // Volume dialog sense
        dialSensePref = (ListPreference)getPreferenceManager().findPreference("dialsense");

        // Guide screen
        guidePref = (PreferenceScreen)getPreferenceManager().findPreference("guide");
        // The guide and info screens open through click listeners, while dialSensePref above gets
        // no listener at all.
        guidePref.setOnPreferenceClickListener(new HelpClickListener(this));

        // Info screen
        infoPref = (PreferenceScreen)getPreferenceManager().findPreference("info");
        infoPref.setOnPreferenceClickListener(new InfoClickListener(this));


        // Set checkboxes according to system settings
        boolean settingEnabled = Settings.System.getInt(volumeHelper.context.getContentResolver(),
                "notifications_use_ring_volume", 0) == 1;
        // A missing setting reads as the default 0, so the box starts unchecked. Only a stored 1
        // checks it; any other value, such as 2, also leaves it unchecked.
        if (settingEnabled) {
            notiRingPref.setChecked(true);
        } else {
            notiRingPref.setChecked(false);
        }

        // Same rule for sound effects, read from the platform's SOUND_EFFECTS_ENABLED key.
        settingEnabled = Settings.System.getInt(volumeHelper.context.getContentResolver(),
                Settings.System.SOUND_EFFECTS_ENABLED, 0) == 1;
        if (settingEnabled) {
            soundEffectPref.setChecked(true);
        } else {
            soundEffectPref.setChecked(false);
        }


        // Set ringtone summaries
        ringPref.setSummary(volumeHelper.getRingtoneTitle(RingtoneManager.TYPE_RINGTONE));
        // The summaries are set only at creation. The setDefaultValues call that follows passes
        // false, so it fills unset keys from the XML only on the first run and never overwrites
        // stored values.
        notiPref.setSummary(volumeHelper.getRingtoneTitle(RingtoneManager.TYPE_NOTIFICATION));

        // Set default values
        PreferenceManager.setDefaultValues(this, R.xml.editprefs, false);
    }

    /**
     * Only calls through to the superclass; the checkbox states and summaries are set in onCreate
     * alone.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
