/*
 * On save, writes the schedule's name, day bits, start and end times and checked flag under
 * S<position>_ keys. It then commits them and closes the setting screen.
 */
package com.priroRex;

import android.preference.Preference;

final class ScheduleSaveClickListener
implements Preference.OnPreferenceClickListener
{
	private vSchedulerSetting setting;

	ScheduleSaveClickListener(final vSchedulerSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		// An end time of -1 is stored as 0.
		if (setting.endTime == -1)
			setting.endTime = 0;
		// 777 is returned only when no preset count is stored yet. Only then are the chosen preset
		// number and default icon written, so an existing schedule keeps its preset and icon.
		if (setting.schedulePrefs.getInt("S" + setting.schedulePosition + "_numPreset", 777) == 777)
		{
			setting.scheduleEditor.putInt("S" + setting.schedulePosition + "_numPreset", setting.presetNumber);
			setting.scheduleEditor.putInt("S" + setting.schedulePosition + "_icon", setting.defaultIcon);
		}
		setting.scheduleEditor.putString("S" + setting.schedulePosition + "_name", setting.scheduleName);
		setting.scheduleEditor.putInt("S" + setting.schedulePosition + "_day", setting.dayBits);
		setting.scheduleEditor.putInt("S" + setting.schedulePosition + "_startTime", setting.startTime);
		setting.scheduleEditor.putInt("S" + setting.schedulePosition + "_endTime", setting.endTime);
		setting.scheduleEditor.putBoolean("S" + setting.schedulePosition + "_checked", true);
		// For scheduleType 0, the pre-increment stores position plus one. For example, saving at
		// position 3 sets item_count to 4.
		if (setting.scheduleType == 0)
			setting.scheduleEditor.putInt("item_count", ++setting.schedulePosition);
		setting.scheduleEditor.commit();
		setting.finish();
		return false;
	}
}
