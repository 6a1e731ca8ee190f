/*
 * Copies a new schedule name into the setting screen and shows it as the preference summary.
 */
package com.priroRex;

import android.preference.Preference;

final class ScheduleNameChangeListener
implements Preference.OnPreferenceChangeListener
{
	private vSchedulerSetting setting;

	ScheduleNameChangeListener(final vSchedulerSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		this.setting.scheduleName = newValue.toString();
		this.setting.namePref.setSummary(this.setting.scheduleName);
		// False rejects the change, so the preference keeps its old stored value and the name is
		// held only in scheduleName.
		return false;
	}
}
