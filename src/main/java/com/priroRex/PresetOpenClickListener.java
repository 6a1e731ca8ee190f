/*
 * On click, opens the selectPreset screen for this row's schedule, passing the schedule index as
 * the position extra.
 */
package com.priroRex;

import android.content.Intent;
import android.view.View;

final class PresetOpenClickListener
implements View.OnClickListener
{
	private ScheduleAdapter adapter;
	private final ScheduleRowHolder item;

	PresetOpenClickListener(final ScheduleAdapter adapter, final ScheduleRowHolder item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(this.adapter.getContext(), selectPreset.class);
		// The index is read from the row holder at click time, not when the listener is built.
		intent.putExtra("position", this.item.scheduleIndex);
		this.adapter.getContext().startActivity(intent);
	}
}
