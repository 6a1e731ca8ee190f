/*
 * On click, stores the row's check box state as S<index>_checked in PrefSchedule. It then enables
 * or disables that row's day views to match.
 */
package com.priroRex;

import android.content.SharedPreferences;
import android.view.View;

final class ScheduleCheckedChangeListener
implements View.OnClickListener
{
	private ScheduleAdapter adapter;
	private final ScheduleRowHolder item;

	ScheduleCheckedChangeListener(final ScheduleAdapter adapter, final ScheduleRowHolder item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences.Editor editor = this.adapter.context.getSharedPreferences("PrefSchedule", 0).edit();
		editor.putBoolean("S" + this.item.scheduleIndex + "_checked",this.item.checkBox.isChecked()); 
		editor.commit();
		// The check box is read again here, after the commit.
		this.adapter.setDaysEnabled(this.item.row, this.item.checkBox.isChecked());
	}
}
