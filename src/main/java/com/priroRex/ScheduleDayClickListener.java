/*
 * When a day check box is clicked, adds or removes that day's digit in dayBits, then refreshes the
 * day summary and the list. Index 0 changes dayBits by 6E06 / 10^0 = 6000000, and index 2 by
 * 60000, so each day places a 6 in its own digit.
 */
package com.priroRex;

import android.preference.Preference;

final class ScheduleDayClickListener
implements Preference.OnPreferenceClickListener
{
	private vSchedulerSetting setting;
	private final int index;

	ScheduleDayClickListener(final vSchedulerSetting setting, final int index)
	{
		this.setting = setting;
		this.index = index;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		// each day occupies one decimal digit of dayBits
		if (this.setting.dayPrefs[this.index].isChecked())
			this.setting.dayBits += 6E06 / Math.pow(10.0, this.index);
		else
			this.setting.dayBits -= 6E06 / Math.pow(10.0, this.index);
		this.setting.dayPref.setSummary(this.setting.dayBitsToText(this.setting.dayBits));
		// invalidateViews redraws the visible rows so the new summary appears.
		this.setting.getListView().invalidateViews();
		return false;
	}
}
