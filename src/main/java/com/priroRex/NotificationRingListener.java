/*
 * On each click, copies notiRingPref's checked state into the system setting
 * notifications_use_ring_volume as 1 or 0, and returns false.
 */
package com.priroRex;

import android.preference.Preference;

final class NotificationRingListener implements Preference.OnPreferenceClickListener
{
	private editPrefs prefs;
	NotificationRingListener(editPrefs editPrefs)
	{
		this.prefs = editPrefs;
	}

	public final boolean onPreferenceClick(Preference preference)
	{
		boolean isChecked = prefs.notiRingPref.isChecked();
		android.provider.Settings.System.putInt(prefs.volumeHelper.context
				.getContentResolver(), "notifications_use_ring_volume", isChecked?1:0);
		return false;
	}

}
