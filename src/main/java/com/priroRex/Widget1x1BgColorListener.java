/*
 * Parses a new background colour choice as an index, stores it in bgColor, and shows the matching
 * entry of choices as the summary.
 */
package com.priroRex;

import android.preference.Preference;

import java.util.ArrayList;

final class Widget1x1BgColorListener
implements Preference.OnPreferenceChangeListener
{
	private WidgetSetting1x1 setting;
	private final ArrayList choices;

	Widget1x1BgColorListener(final WidgetSetting1x1 setting, final ArrayList choices)
	{
		this.setting = setting;
		this.choices = choices;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		this.setting.bgColor = Integer.parseInt(newValue.toString());
		this.setting.bgColorPref.setSummary((CharSequence)this.choices.get(this.setting.bgColor));
		// False stops the preference storing the value itself. bgColor is written by the save
		// listener instead.
		return false;
	}
}
