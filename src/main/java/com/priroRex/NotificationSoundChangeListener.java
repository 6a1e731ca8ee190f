/*
 * When a new notification sound is picked, a non-empty value is parsed as a URI, set as the
 * default notification ringtone through volumeHelper, and its title is shown as notiPref's
 * summary.
 */
package com.priroRex;

import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.Preference;

final class NotificationSoundChangeListener implements Preference.OnPreferenceChangeListener
{
	private editPrefs prefs;

	NotificationSoundChangeListener(editPrefs editPrefs)
	{
		this.prefs = editPrefs;
	}

	public final boolean onPreferenceChange(Preference preference, Object obj)
	{
		if(obj.toString() != "")
		{
	    	Uri newRingtone = Uri.parse(obj.toString());
    		prefs.volumeHelper.setRingtone(RingtoneManager.TYPE_NOTIFICATION, newRingtone);
    		prefs.notiPref.setSummary(prefs.volumeHelper.getRingtoneTitle(RingtoneManager.TYPE_NOTIFICATION));
		}
		// Returning false keeps the preference from storing the value itself, so the system
		// default written above holds the choice.
		return false;
	}
}
