package com.priroRex;

import android.preference.Preference;

/**
 * Opens the time picker for the start time and flags that it was chosen.
 */
final class StartTimeClickListener
implements Preference.OnPreferenceClickListener
{
	private vSchedulerSetting setting;

	StartTimeClickListener(final vSchedulerSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		this.setting.showTimePicker(true);
		this.setting.startTimeChanged = true;
		return false;
	}
}
