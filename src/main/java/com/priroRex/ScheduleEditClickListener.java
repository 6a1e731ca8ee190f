/*
 * On click, opens vSchedulerSetting for this row's schedule, passing type 1 and the schedule index
 * as position.
 */
package com.priroRex;

import android.content.Intent;
import android.view.View;

final class ScheduleEditClickListener
implements View.OnClickListener
{
	private ScheduleAdapter adapter;
	private final ScheduleRowHolder item;

	ScheduleEditClickListener(final ScheduleAdapter adapter, final ScheduleRowHolder item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(this.adapter.getContext(), vSchedulerSetting.class);
		// The save listener adds to item_count only when scheduleType is 0.
		intent.putExtra("type", 1);
		intent.putExtra("position", this.item.scheduleIndex);
		this.adapter.getContext().startActivity(intent);
	}
}
