/*
 * On save, writes the widget's interval, colour, background colour and style twice: under keys
 * suffixed with its widget id and under _last keys. It then commits, schedules updates for that
 * widget, sends the update broadcast, returns RESULT_OK with the id and closes the screen.
 */
package com.priroRex;

import android.content.Intent;
import android.preference.Preference;

final class Widget1x1SaveClickListener
implements Preference.OnPreferenceClickListener
{
	private WidgetSetting1x1 setting;

	Widget1x1SaveClickListener(final WidgetSetting1x1 setting)
	{
		this.setting = setting;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		this.setting.prefEditor.putInt("interval" + this.setting.widgetId, this.setting.interval);
		// Each _last key is overwritten on every save, whichever widget is being configured.
		this.setting.prefEditor.putInt("interval_last", this.setting.interval);
		this.setting.prefEditor.putInt("color" + this.setting.widgetId, this.setting.color);
		this.setting.prefEditor.putInt("color_last", this.setting.color);
		this.setting.prefEditor.putInt("bgColor" + this.setting.widgetId, this.setting.bgColor);
		this.setting.prefEditor.putInt("bgColor_last", this.setting.bgColor);
		this.setting.prefEditor.putInt("style" + this.setting.widgetId, this.setting.style);
		this.setting.prefEditor.putInt("style_last", this.setting.style);
		// Commit comes before scheduling and broadcasting, so anything reading these keys
		// afterwards sees the new values.
		this.setting.prefEditor.commit();
		WidgetProvider1x1 widget = new WidgetProvider1x1();
		widget.scheduleUpdates(this.setting.getBaseContext(), this.setting.widgetId);
		this.setting.volumeHelper.sendUpdateBroadcast();
		Intent resultValue = new Intent();
		// An app widget configuration activity returns the appWidgetId extra with RESULT_OK so the
		// host adds the widget.
		resultValue.putExtra("appWidgetId", this.setting.widgetId);
		this.setting.setResult(android.app.Activity.RESULT_OK, resultValue);
		this.setting.finish();
		return false;
	}
}
