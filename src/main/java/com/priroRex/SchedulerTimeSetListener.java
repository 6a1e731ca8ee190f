/*
 * Time picker callback that packs the chosen hour and minutes into one number, writes it to the
 * scheduler's start or end time, and then refreshes that preference's summary through formatTime.
 */
package com.priroRex;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class SchedulerTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
    /**
     * Fixed at construction; it chooses which time field every callback writes.
     */
    private final boolean isStartTime;
    private vSchedulerSetting schedulerOwner;

    SchedulerTimeSetListener(vSchedulerSetting aSchedulerSettingOwner, boolean aIsStartTime)
    {
        schedulerOwner = aSchedulerSettingOwner;
        isStartTime = aIsStartTime;
    }

    @Override
    public final void onTimeSet(TimePicker aTp, int aHour, int aMinutes)
    {
        // Times are stored as hour * 100 + minutes
        if (isStartTime)
        {
            // Example: 7:05 gives 705 and 23:59 gives 2359.
            schedulerOwner.startTime = (aHour * 100) + aMinutes;
            schedulerOwner.startPref.setSummary(schedulerOwner.formatTime(schedulerOwner.startTime));
        }
        else
        {
            schedulerOwner.endTime = (aHour * 100) + aMinutes;
            schedulerOwner.endPref.setSummary(schedulerOwner.formatTime(schedulerOwner.endTime));
        }
    }
}
