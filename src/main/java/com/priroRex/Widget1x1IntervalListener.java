/*
 * Parses a new interval choice as an index, stores it in interval, and shows the matching entry of
 * choices as the summary.
 */
package com.priroRex;

import android.preference.Preference;

import java.util.ArrayList;

final class Widget1x1IntervalListener
implements Preference.OnPreferenceChangeListener
{
	private WidgetSetting1x1 setting;
	private final ArrayList choices;

	Widget1x1IntervalListener(final WidgetSetting1x1 setting, final ArrayList choices)
	{
		this.setting = setting;
		this.choices = choices;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		this.setting.interval = Integer.parseInt(newValue.toString());
		this.setting.intervalPref.setSummary((CharSequence) this.choices.get(this.setting.interval));
		// False stops the preference storing the value itself. interval is written by the save
		// listener instead.
		return false;
	}
}
