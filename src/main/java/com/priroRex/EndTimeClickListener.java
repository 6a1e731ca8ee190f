package com.priroRex;

import android.preference.Preference;

/**
 * Opens the time picker for the end time and flags that it was chosen.
 */
final class EndTimeClickListener
implements Preference.OnPreferenceClickListener
{
	private vSchedulerSetting setting;

	EndTimeClickListener(final vSchedulerSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		this.setting.showTimePicker(false);
		this.setting.endTimeChanged = true;
		return false;
	}
}
