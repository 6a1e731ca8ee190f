/*
 * Dialog button handler that writes 7777 into the scheduler's end time and shows it on the end
 * preference summary.
 */
package com.priroRex;

import android.content.DialogInterface;

final class SchedulerResetListener implements DialogInterface.OnClickListener
{
    private vSchedulerSetting schedulerOwner;

    SchedulerResetListener(vSchedulerSetting aSchedulerSettingOwner)
    {
        schedulerOwner = aSchedulerSettingOwner;
    }

    @Override
    public final void onClick(DialogInterface aDialog, int aWhichButton)
    {
        // Special value for the end time
        schedulerOwner.endTime = 7777;
        // 7777 exceeds 2359, the largest picker-derived time.
        schedulerOwner.endPref.setSummary(schedulerOwner.formatTime(schedulerOwner.endTime));
    }
}
