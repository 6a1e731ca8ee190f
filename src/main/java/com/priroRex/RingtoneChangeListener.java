/*
 * When a new ringtone is picked, a non-empty value is parsed as a URI, set as the default ringtone
 * through volumeHelper, and its title is shown as ringPref's summary.
 */
package com.priroRex;

import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.Preference;

final class RingtoneChangeListener implements Preference.OnPreferenceChangeListener
{
	private editPrefs prefs;

	RingtoneChangeListener(editPrefs editPrefs)
	{
		this.prefs = editPrefs;
	}

	public final boolean onPreferenceChange(Preference preference, Object obj)
	{
		if(obj.toString() != "")
		{
	    	Uri newRingtone = Uri.parse(obj.toString());
    		prefs.volumeHelper.setRingtone(RingtoneManager.TYPE_RINGTONE, newRingtone);
    		prefs.ringPref.setSummary(prefs.volumeHelper.getRingtoneTitle(RingtoneManager.TYPE_RINGTONE));
		}
		// Returning false keeps the preference from storing the value itself.
		return false;
	}
}
