/*
 * A click opens vSchedulerSetting to add a schedule entry.
 */
package com.priroRex;

import android.content.Intent;
import android.view.View;

final class ScheduleAddListener implements View.OnClickListener {

    private vScheduler scheduler;

    ScheduleAddListener(vScheduler s) {
        this.scheduler = s;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(scheduler, vSchedulerSetting.class);
        i.putExtra("type", 0);
        // The current item count is passed as the position, which is the next free index: with 3
        // entries (indexes 0 to 2) this passes 3.
        i.putExtra("position", scheduler.itemCount);
        scheduler.startActivity(i);
    }
}
