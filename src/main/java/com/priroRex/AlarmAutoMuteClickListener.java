/*
 * Preference click handler that keeps the given editPrefs and returns false without acting on the
 * click.
 */
package com.priroRex;

import android.preference.Preference;

final class AlarmAutoMuteClickListener implements Preference.OnPreferenceClickListener
{
	private editPrefs prefs;

	AlarmAutoMuteClickListener(editPrefs editPrefs)
	{
		this.prefs = editPrefs;
	}

	public final boolean onPreferenceClick(Preference preference)
	{
		return false;
	}
}
