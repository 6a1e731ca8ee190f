/*
 * A click deletes one schedule entry from the PrefSchedule preferences and then closes the dialog.
 * Each entry is stored as seven S<i>_ keys, and the number of entries is kept in item_count. To
 * delete, every later entry is copied down one index, the keys of the last index (now a duplicate)
 * are removed, and the count is decreased. All of these edits go through one editor and are
 * written by a single commit.
 */
package com.priroRex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ScheduleDeleteListener implements DialogInterface.OnClickListener {

    /**
     * This is the zero-based position of the entry to delete, fixed when the listener is built.
     */
    private final int index;
    private vDialog dialog;

    ScheduleDeleteListener(vDialog v, int index) {
        super();
        this.dialog = v;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        SharedPreferences preferences = this.dialog.getSharedPreferences(
                "PrefSchedule", Context.MODE_PRIVATE);
        // Edits are staged in this editor, and none of them is visible until the commit below.
        SharedPreferences.Editor spe = preferences.edit();
        // Read the total count
        int itemCount = preferences.getInt("item_count", 0);
        // Shift the following items down by one
        for (int i = this.index; i < itemCount - 1; i++) {
            // Reads go to preferences, not the editor, so they see the values from before the
            // delete. For example, deleting index 1 of 4 copies S2 into S1 and S3 into S2, then
            // removes S3.
            spe.putString("S" + (i) + "_name",
                    preferences.getString("S" + (i + 1) + "_name", ""));
            spe.putInt("S" + (i) + "_numPreset",
                    preferences.getInt("S" + (i + 1) + "_numPreset", -1));
            spe.putInt("S" + (i) + "_icon",
                    preferences.getInt("S" + (i + 1) + "_icon", -1));
            spe.putInt("S" + (i) + "_day",
                    preferences.getInt("S" + (i + 1) + "_day", -1));
            spe.putInt("S" + (i) + "_startTime",
                    preferences.getInt("S" + (i + 1) + "_startTime", -1));
            spe.putInt("S" + (i) + "_endTime",
                    preferences.getInt("S" + (i + 1) + "_endTime", -1));
            spe.putBoolean("S" + (i) + "_checked",
                    preferences.getBoolean("S" + (i + 1) + "_checked", true));
        }

        // remove the last item
        spe.remove("S" + (itemCount - 1) + "_name");
        spe.remove("S" + (itemCount - 1) + "_numPreset");
        spe.remove("S" + (itemCount - 1) + "_icon");
        spe.remove("S" + (itemCount - 1) + "_day");
        spe.remove("S" + (itemCount - 1) + "_startTime");
        spe.remove("S" + (itemCount - 1) + "_endTime");
        spe.remove("S" + (itemCount - 1) + "_checked");

        // Store the decreased count
        spe.putInt("item_count", itemCount - 1);
        // Write preference
        spe.commit();
        // Leave the dialog
        this.dialog.finish();
    }
}
