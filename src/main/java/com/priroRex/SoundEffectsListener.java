/*
 * On each click, copies soundEffectPref's checked state into the system SOUND_EFFECTS_ENABLED
 * setting as 1 or 0, and returns false.
 */
package com.priroRex;

import android.preference.Preference;

final class SoundEffectsListener implements Preference.OnPreferenceClickListener
{
	private editPrefs prefs;
	SoundEffectsListener(editPrefs editPrefs)
	{
		this.prefs = editPrefs;
	}

	public final boolean onPreferenceClick(Preference preference)
	{
		boolean isChecked = prefs.soundEffectPref.isChecked();
		android.provider.Settings.System.putInt(prefs.volumeHelper.context
				.getContentResolver(), android.provider.Settings.System.SOUND_EFFECTS_ENABLED, isChecked?1:0);
		return false;
	}

}
