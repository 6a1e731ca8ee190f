/*
 * On preference click, opens selectPreset for the schedule being edited and raises the setting
 * screen's checkPresetOnResume flag.
 */
package com.priroRex;

import android.content.Intent;
import android.preference.Preference;

final class PresetPickClickListener
implements Preference.OnPreferenceClickListener
{
	private vSchedulerSetting setting;

	PresetPickClickListener(final vSchedulerSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		Intent intent = new Intent(this.setting.getApplicationContext(), selectPreset.class);
		intent.putExtra("position", this.setting.schedulePosition);
		this.setting.startActivity(intent);
		this.setting.checkPresetOnResume = true;
		// Returning false marks the click as not handled, so the preference's default click
		// handling still runs.
		return false;
	}
}
