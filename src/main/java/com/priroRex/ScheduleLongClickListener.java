/*
 * On long press, opens vDialog for this row's schedule, passing the schedule index as the position
 * extra.
 */
package com.priroRex;

import android.content.Intent;
import android.view.View;

final class ScheduleLongClickListener
implements View.OnLongClickListener
{
	private ScheduleAdapter adapter;
	private final ScheduleRowHolder item;

	ScheduleLongClickListener(final ScheduleAdapter adapter, final ScheduleRowHolder item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final boolean onLongClick(View v)
	{
		Intent intent = new Intent(this.adapter.getContext(), vDialog.class);
		intent.putExtra("position", this.item.scheduleIndex);
		this.adapter.getContext().startActivity(intent);
		// Returning false reports the long click as not consumed.
		return false;
	}
}
