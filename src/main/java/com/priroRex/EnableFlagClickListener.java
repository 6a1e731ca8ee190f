package com.priroRex;

import android.preference.Preference;

/**
 * Opens the time picker for the enable time and flags that it was chosen.
 */
final class EnableFlagClickListener
implements Preference.OnPreferenceClickListener
{
	private vSchedulerSetting setting;

	EnableFlagClickListener(final vSchedulerSetting setting)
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
