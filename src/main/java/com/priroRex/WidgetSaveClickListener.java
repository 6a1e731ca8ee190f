/*
 * On save, writes interval, colour, background colour and style under single keys without a widget
 * id. It then commits, schedules updates, sends the update broadcast, returns RESULT_OK with the
 * widget id and closes the screen.
 */
package com.priroRex;

import android.content.Intent;
import android.preference.Preference;

final class WidgetSaveClickListener
implements Preference.OnPreferenceClickListener
{
	private WidgetSetting setting;

	WidgetSaveClickListener(final WidgetSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		this.setting.prefEditor.putInt("Interval", this.setting.interval);
		this.setting.prefEditor.putInt("Color", this.setting.color);
		this.setting.prefEditor.putInt("BgColor", this.setting.bgColor);
		this.setting.prefEditor.putInt("Style", this.setting.style);
		this.setting.prefEditor.commit();
		WidgetProvider widget = new WidgetProvider();
		// Unlike the 1x1 save, no widget id is passed here, since the stored keys carry no id.
		widget.scheduleUpdates(this.setting.getBaseContext());
		this.setting.volumeHelper.sendUpdateBroadcast();
		Intent resultValue = new Intent();
		resultValue.putExtra("appWidgetId", this.setting.widgetId);
		this.setting.setResult(android.app.Activity.RESULT_OK, resultValue);
		this.setting.finish();
		return false;
	}
}
