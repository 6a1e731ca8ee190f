/*
 * Robolectric tests that drive the app's list, editor, preset picker, confirm dialog, volume
 * service and broadcast receivers through taps, menu items, keys and system broadcasts, then check
 * the audio levels, notifications, toasts and stored preferences that result. The tests share
 * state with the app only through the "PrefSchedule", "PrefPreset", "PrefSound" and default
 * preference files, the AudioManager, the NotificationManager and the alarm manager. Most service
 * tests seed preferences and volumes first, then call startService, then send ticks or plug
 * events, because the service reads its settings when it is created. setClock moves "now" by
 * replacing the default time zone, and restoreZone puts the zone back after every test.
 */
package com.priroRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

/** Schedules, the volume service and its receivers (issue 5), driven as the user and Android drive them. */
@RunWith(RobolectricTestRunner.class)
public class SchedulesServiceTest {
    /**
     * Milliseconds in a minute and in a day, used by setClock to turn a weekday and an hhmm time
     * into a week offset.
     */
    private static final long MIN = 60_000L, DAY = 1440 * MIN;
    /**
     * Weekday indexes counted from Monday = 0, matching the first argument of tick and setClock.
     */
    private static final int MON = 0, WED = 2, SUN = 6;
    /**
     * Captured when the test instance is built, before any setClock call, so restoreZone can
     * return the JVM to its starting zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    /**
     * Set by each startService call; tests that restart the service destroy this controller before
     * calling startService again.
     */
    private ServiceController<VolumeControlService> service;
    private final NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * setClock replaces the JVM-wide default zone, so without this reset the next test would start
     * on a shifted clock.
     */
    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    // ---- one test per job ----

    @Test
    public void job1_addFromTheListSavesAScheduleTheListShows() {
        // Preset P0 exists before the list opens, so the picker has a first entry named "Work"
        // with icon index 6.
        prefs("PrefPreset").edit().putString("P0_name", "Work").putInt("P0_icon", 6).commit();
        ActivityController<vScheduler> list = openList();
        list.get().findViewById(R.id.btn_add).performClick();
        // The add button only starts an Intent; the editor is built from that Intent so it sees
        // the same extras the list sent.
        ActivityController<vSchedulerSetting> edit = Robolectric.buildActivity(vSchedulerSetting.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        ListView screen = edit.get().getListView();

        // Tapping the name preference opens an edit-text dialog; its text is set and confirmed
        // with the positive button.
        click(screen, "sname");
        ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.edit)).setText("Gym");
        press(DialogInterface.BUTTON_POSITIVE);
        click(screen, "spreset");
        selectPreset pick = Robolectric.buildActivity(selectPreset.class,
                shadowOf(edit.get()).getNextStartedActivity()).setup().get();
        // Choosing the first entry finishes the picker; the editor is paused and resumed so it
        // reads the choice before the summaries are checked.
        pick.findViewById(R.id.b1).performClick();
        assertTrue(pick.isFinishing());
        edit.pause().resume();
        click(screen, "sday");
        // The weekday checkboxes sit in the dialog of the nested "sday" screen, so taps go to that
        // dialog's list, not to the main screen.
        ListView days = ((PreferenceScreen) edit.get().findPreference("sday")).getDialog().findViewById(android.R.id.list);
        click(days, "d0");
        click(days, "d5");
        pickTime(screen, "sstart", 7, 30);
        pickTime(screen, "send", 8, 45);
        assertEquals("Gym", edit.get().findPreference("sname").getSummary());
        assertEquals("Work", edit.get().findPreference("spreset").getSummary());
        click(screen, "create");
        assertTrue(edit.get().isFinishing());

        // Resuming the list makes it reload from PrefSchedule, so the new row appears.
        list.pause().resume();
        View row = row(list, 0);
        assertEquals(1, prefs("PrefSchedule").getInt("item_count", 0));
        assertEquals("Gym", text(row, R.id.s_name));
        assertEquals("Work", text(row, R.id.s_pname));
        assertEquals(ResourceIds.presetIcons[6], icon(row));
        assertEquals("7:30", text(row, R.id.s_time));
        assertEquals("~ 8:45", text(row, R.id.s_end));
        assertTrue(row.findViewById(R.id.am).isEnabled());
        assertFalse(row.findViewById(R.id.pm).isEnabled());
        // Mon (d0) and Sat (d5) were ticked, and litDays marks those positions with '7', giving
        // the same digits as the stored day code.
        assertEquals("7111171", litDays(row));
        assertTrue(((CheckBox) row.findViewById(R.id.s_check)).isChecked());
    }

    @Test
    public void job2_rowEditsTogglesAndDeletesItsSchedule() {
        // Negative preset numbers stand for ringer modes in these rows; -2 shows as "Vibrate" in
        // the editor below.
        store(0, "Gym", -2, R.drawable.p_vib, 7111171, 730, 845, true);
        // An end time of 7777 is the stored "no end" value, as the editor test confirms.
        store(1, "Night", -1, R.drawable.p_silent, 7777777, 2200, 7777, true);
        ActivityController<vScheduler> list = openList();

        row(list, 0).performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        vSchedulerSetting edit = Robolectric.buildActivity(vSchedulerSetting.class, open).setup().get();
        assertEquals("Gym", edit.findPreference("sname").getSummary());
        assertEquals("Vibrate", edit.findPreference("spreset").getSummary());
        // Day code 7111171 has '7' at positions 0 and 5, which the editor lists as "Mon,Sat".
        assertEquals("Mon,Sat", edit.findPreference("sday").getSummary());
        assertEquals("AM 7:30", edit.findPreference("sstart").getSummary());
        assertEquals("AM 8:45", edit.findPreference("send").getSummary());

        // Unticking the row's box writes S0_checked at once and greys the weekday views of that
        // row.
        row(list, 0).findViewById(R.id.s_check).performClick();
        assertFalse(prefs("PrefSchedule").getBoolean("S0_checked", true));
        assertFalse(row(list, 0).findViewById(R.id.dMon).isEnabled());

        // A long press opens the confirm activity; its alert dialog names the schedule to be
        // deleted.
        vDialog ask = longPress(list, 0);
        assertEquals("'Gym' will be deleted.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The negative button finishes the dialog and leaves both entries stored.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ask.isFinishing());
        assertEquals(2, prefs("PrefSchedule").getInt("item_count", 0));
        longPress(list, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        list.pause().resume();
        // After the confirmed delete and a reload, only the second schedule, "Night", is left at
        // position 0.
        assertEquals(1, ((ListView) list.get().findViewById(R.id.s_list)).getCount());
        assertEquals("Night", text(row(list, 0), R.id.s_name));
    }

    @Test
    public void job3_lockPutsBackLockedStreamsAndRingerModeAndListsThem() {
        // With ring 4 and media 9 before start, the lock taken from the menu should hold those
        // levels.
        audio.setStreamVolume(AudioManager.STREAM_RING, 4, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        startService(true);
        // Notification id 0 carries the lock status; here it lists Ring, Media and the ringer mode
        // as locked.
        assertEquals("Locked: Ring,Media,Ringer mode",
                shadowOf(note(0)).getContentText().toString());

        audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        // The lock alarm restores ring to 4, while alarm keeps the new level 5 because it is not
        // in the lock list.
        lockTick();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));

        // A ringer mode change from outside is reverted to normal while the ringer mode is locked.
        changeRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void quitStoresTheSumOfTheLocksSetThenSoOnlyAnOutsideChangeIsPutBack() {
        // Array index equals the AudioManager stream constant, so stream 0 gets 3, stream 1 gets
        // 2, and so on up to stream 5.
        int[] levels = {3, 2, 4, 9, 5, 6}; // in-call, system, ring, media, alarm, notification
        for (int stream = 0; stream < 6; stream++) audio.setStreamVolume(stream, levels[stream], 0);
        // Alarm lock is set before Main opens and notification lock is passed to startService, so
        // with the menu lock ring, media, alarm and notification are locked.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isLocked_4", true).commit();
        startService(true, "isLocked_5");
        // The stored value is the sum of the locked streams: ring 4 + media 9 + alarm 5 +
        // notification 6 = 24; system and in-call are not counted.
        assertEquals(4 + 9 + 5 + 6, prefs("PrefSound").getInt("LockedValue", -1));
        assertFalse(service.get().isLockedValueMismatch());

        // Alarm is locked and goes back to 5; system is not locked and keeps its new 6.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 6, 0);
        lockTick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
    }

    @Test
    public void job4_outsideRingerChangeAppliesTheMuteRulesAgain() {
        // With media auto-mute on, a silent ringer should drop media to 0.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("media_automute", true).commit();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        startService(false);

        changeRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The service also records the new ringer mode under "modSaved".
        assertEquals(AudioManager.RINGER_MODE_SILENT, prefs("PrefSound").getInt("modSaved", -1));
    }

    @Test
    public void job5_scheduledPresetStartsAtItsStartMinuteAndEndsAtItsEnd() {
        // Preset P0 sets ring 1 and media 3; schedule 0 uses it on Wednesdays from 7:30 to 8:45.
        storePreset("P0", 1, 3);
        // Day code 1171111 has its '7' at position 2, so only Wednesday is selected.
        store(0, "Gym", 0, 6, 1171111, 730, 845, true);
        prefs("PrefSound").edit().putBoolean("Scheduled", true).commit();
        audio.setStreamVolume(AudioManager.STREAM_RING, 4, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // The clock is set before the service starts so its first reading of the weekday is
        // Wednesday.
        setClock(WED, 730);
        startService(false);

        tick(WED, 730);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Notification id 1 is the running-schedule notice; it shows the name and the start and
        // end times.
        Notification started = note(1);
        assertEquals("Schedule started - 'Gym'", started.tickerText.toString());
        assertEquals("Scheduler", shadowOf(started).getContentTitle().toString());
        assertEquals("Gym / 7:30 ~ 8:45", shadowOf(started).getContentText().toString());

        // At the end minute the levels from before the start, ring 4 and media 10, come back and
        // notification 1 is removed.
        tick(WED, 845);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertNull(note(1));
    }

    @Test
    public void job6_plugAppliesPreset777AndTheUnplugRestores() {
        // Preset P777 sets ring 0 and media 2; the plug option makes the service apply it on a
        // headset plug.
        storePreset("P777", 0, 2);
        prefs("PrefSound").edit().putBoolean("use_preset_for_plug", true).commit();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        startService(false);

        plug(true);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Preset applied : Headset/Bluetooth plugged", ShadowToast.getTextOfLatestToast());
        plug(false);
        // Unplugging restores media 9, the level before the plug.
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Restored : Headset/Bluetooth unplugged", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job7_bootStartsTheServiceAndPostsTheShortcut() {
        // The shortcut option is on and the service option is left at its default.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("use_noti_for_short", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();

        assertEquals(VolumeControlService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Notification id 2 is the shortcut; its tap Intent opens main.
        Notification shortcut = note(2);
        assertEquals("Volume Control", shadowOf(shortcut).getContentTitle().toString());
        assertEquals("Run application", shadowOf(shortcut).getContentText().toString());
        assertEquals(ResourceIds.colorSwatchIcons[2], shortcut.icon);
        assertEquals(main.class.getName(),
                shadowOf(shortcut.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void listShowsNoonAsPmRingerModeIconsOldDayCodesAndDimsUncheckedRows() {
        // 11:59 counts as AM and 12:00 as PM in the row's AM/PM indicators.
        store(0, "Late", -1, R.drawable.p_silent, 7777711, 1159, 1200, true);
        store(1, "Noon", -2, R.drawable.p_vib, 7777777, 1200, 1300, true);
        // Day code 8 is an older stored form; the list shows it as Saturday and Sunday only.
        store(2, "Off", -3, R.drawable.p_norm, 8, 0, 7777, false);
        ActivityController<vScheduler> list = openList();

        View late = row(list, 0), noon = row(list, 1), off = row(list, 2);
        assertTrue(late.findViewById(R.id.am).isEnabled());
        assertFalse(late.findViewById(R.id.pm).isEnabled());
        assertFalse(noon.findViewById(R.id.am).isEnabled());
        assertTrue(noon.findViewById(R.id.pm).isEnabled());
        assertEquals(R.drawable.p_silent, icon(late));
        assertEquals(R.drawable.p_vib, icon(noon));
        assertEquals(R.drawable.p_norm, icon(off));
        assertEquals("Silent", text(late, R.id.s_pname));
        assertEquals("1111177", litDays(off));
        assertEquals("0:00", text(off, R.id.s_time));
        // Start time 0 shows as "0:00" and the no-end value 7777 leaves only "~ ".
        assertEquals("~ ", text(off, R.id.s_end));
        assertFalse(((CheckBox) off.findViewById(R.id.s_check)).isChecked());
        // Days of an unchecked row are disabled, those of a checked row stay enabled.
        assertFalse(off.findViewById(R.id.dSat).isEnabled());
        assertTrue(late.findViewById(R.id.dSat).isEnabled());
    }

    @Test
    public void listTurnsSchedulingOnOnlyWhileABoxIsChecked() {
        store(0, "Gym", -3, R.drawable.p_norm, 7777777, 730, 845, true);
        ActivityController<vScheduler> list = openList();
        // The "Scheduled" flag is written once the list is closed, true while at least one box is
        // ticked.
        list.pause().stop().destroy();
        assertTrue(prefs("PrefSound").getBoolean("Scheduled", false));

        list = openList();
        row(list, 0).findViewById(R.id.s_check).performClick();
        list.pause().stop().destroy();
        assertFalse(prefs("PrefSound").getBoolean("Scheduled", true));
    }

    @Test
    public void deleteMovesEveryFieldOfLaterEntriesUpAndBackKeepsThemAll() {
        store(0, "A", -3, R.drawable.p_norm, 7777777, 600, 700, true);
        store(1, "B", -1, R.drawable.p_silent, 7111111, 800, 900, true);
        store(2, "C", 4, 9, 1111177, 2130, 7777, false);
        ActivityController<vScheduler> list = openList();

        vDialog ask = longPress(list, 1);
        // Cancelling the dialog, not pressing a button, must still finish it with RESULT_CANCELED
        // and delete nothing.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ask).getResultCode());
        assertTrue(ask.isFinishing());
        assertEquals(3, prefs("PrefSchedule").getInt("item_count", 0));
        longPress(list, 1);
        // Deleting entry 1 moves every field of entry 2 into slot 1 and removes the old slot-2
        // keys, so item_count drops to 2.
        press(DialogInterface.BUTTON_POSITIVE);

        SharedPreferences s = prefs("PrefSchedule");
        assertEquals(2, s.getInt("item_count", 0));
        assertEquals("A", s.getString("S0_name", ""));
        assertEquals("C", s.getString("S1_name", ""));
        assertEquals(4, s.getInt("S1_numPreset", 0));
        assertEquals(9, s.getInt("S1_icon", 0));
        assertEquals(1111177, s.getInt("S1_day", 0));
        assertEquals(2130, s.getInt("S1_startTime", 0));
        assertEquals(7777, s.getInt("S1_endTime", 0));
        assertFalse(s.getBoolean("S1_checked", true));
        assertFalse(s.contains("S2_name") || s.contains("S2_day") || s.contains("S2_checked"));
    }

    @Test
    public void editorSavesWeekendNoEndAndNormalModeByDefaultAndAnEditKeepsTheCount() {
        ActivityController<vScheduler> list = openList();
        list.get().findViewById(R.id.btn_add).performClick();
        vSchedulerSetting add = Robolectric.buildActivity(vSchedulerSetting.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        click(add.getListView(), "sday");
        ListView days = ((PreferenceScreen) add.findPreference("sday")).getDialog().findViewById(android.R.id.list);
        // Ticking only Saturday and Sunday yields the summary "Weekend" and the code 1111177.
        click(days, "d5");
        click(days, "d6");
        assertEquals("Weekend", add.findPreference("sday").getSummary());
        click(add.getListView(), "send");
        // The neutral button of the end-time picker clears the end, stored as 7777.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("No end", add.findPreference("send").getSummary());
        click(add.getListView(), "create");

        SharedPreferences s = prefs("PrefSchedule");
        assertEquals(1111177, s.getInt("S0_day", 0));
        assertEquals(7777, s.getInt("S0_endTime", 0));
        // With no preset chosen, the editor saves preset -3 and the loud icon.
        assertEquals(-3, s.getInt("S0_numPreset", 0));
        assertEquals(R.drawable.p_loud, s.getInt("S0_icon", 0));
        list.pause().resume();
        row(list, 0).performClick();
        vSchedulerSetting edit = Robolectric.buildActivity(vSchedulerSetting.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // Editing an existing row rewrites its start time as hhmm, 12:05 becomes 1205, without
        // adding a new entry.
        pickTime(edit.getListView(), "sstart", 12, 5);
        assertEquals("PM 12:05", edit.findPreference("sstart").getSummary());
        click(edit.getListView(), "create");
        assertEquals(1, s.getInt("item_count", 0));
        assertEquals(1205, s.getInt("S0_startTime", 0));
        assertEquals(1111177, s.getInt("S0_day", 0));
    }

    @Test
    public void serviceAppliesOnlyCheckedSchedulesOfTodayAndRereadsTheDayOnDateChange() {
        storePreset("P0", 1, 3);
        // Schedule 0 runs daily but is unticked; schedule 1 is ticked but runs only on Sunday
        // (code 1111117).
        store(0, "Unchecked", 0, 6, 7777777, 730, 845, false);
        store(1, "Sunday", 0, 6, 1111117, 730, 845, true);
        prefs("PrefSound").edit().putBoolean("Scheduled", true).commit();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        setClock(WED, 730);
        startService(false);

        // At Wednesday 7:30 neither schedule applies, so media stays 10 and no notice is posted.
        tick(WED, 730);
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertNull(note(1));
        setClock(SUN, 730);
        // The date-change broadcast makes the service read the weekday again, so the Sunday
        // schedule fires at the next tick.
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        tick(SUN, 730);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void runningScheduleSurvivesAServiceRestartAndStillEnds() {
        storePreset("P0", 1, 3);
        store(0, "Gym", 0, 6, 7777777, 730, 845, true);
        prefs("PrefSound").edit().putBoolean("Scheduled", true).commit();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        setClock(MON, 730);
        startService(false);
        tick(MON, 730);

        // Opening main stops the running service; the test then destroys and recreates it
        // mid-schedule.
        Robolectric.buildActivity(main.class).setup();
        assertEquals(VolumeControlService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        startService(false);
        // The recreated service still ends the schedule at 8:45 and restores media to 10.
        tick(MON, 845);
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void devicesConnectedAtServiceStartAreNeitherAppliedNorRestored() {
        storePreset("P777", 0, 2);
        prefs("PrefSound").edit().putBoolean("use_preset_for_plug", true).commit();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        // A2DP is already on when the service starts, so its later disconnect must neither restore
        // nor change the ringer mode.
        audio.setBluetoothA2dpOn(true);
        startService(false);
        headphones(false);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        service.destroy();

        // This time a wired headset and A2DP are both on at start, and the media level is changed
        // afterward to 6.
        audio.setBluetoothA2dpOn(true);
        audio.setWiredHeadsetOn(true);
        startService(false);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        // Neither the unplug nor the disconnect may show a toast, so the count must not grow.
        int toasts = ShadowToast.shownToastCount();
        plug(false);
        headphones(false);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // A fresh plug after those still applies P777, and its unplug restores 6, the level at
        // plug time.
        plug(true);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        plug(false);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void bootWithTheServiceAndShortcutOffDoesNeither() {
        // With the service option off and the shortcut option at its default, boot starts no
        // service and posts no notification 2.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("use_service", false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(note(2));
    }

    // ---- the user's and Android's steps ----

    /** Main, its options menu with the service on, item 3, then the scheduler it starts. */
    private ActivityController<vScheduler> openList() {
        main home = Robolectric.buildActivity(main.class).setup().get();
        // RoboMenu is filled by main's own onPrepareOptionsMenu so the item ids match the app's
        // menu.
        RoboMenu menu = new RoboMenu(home);
        home.onPrepareOptionsMenu(menu);
        home.onOptionsItemSelected(menu.findItem(3));
        // The scheduler is built from the Intent main started, so it gets the extras main sends.
        return Robolectric.buildActivity(vScheduler.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /**
     * Main opened and quit with Back (locking first from the menu if asked, after ticking the
     * given locks in Settings); Android then creates the service it starts.
     */
    private void startService(boolean lock, String... settingsLocks) {
        ActivityController<main> home = Robolectric.buildActivity(main.class).setup();
        // Lock keys are written after main is set up and before the Back key, so only main's quit
        // and the service see them.
        for (String key : settingsLocks) PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, true).commit();
        if (lock) {
            RoboMenu menu = new RoboMenu(home.get());
            home.get().onPrepareOptionsMenu(menu);
            home.get().onOptionsItemSelected(menu.findItem(1));
        }
        // Back quits main, which is what starts the service; the service is then built from that
        // started Intent and only created.
        home.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.pause();
        service = Robolectric.buildService(VolumeControlService.class, shadowOf(app).getNextStartedService()).create();
    }

    /**
     * Runs pending looper work first so the list has drawn its rows; getChildAt counts visible
     * children, which equals the position for these short lists.
     */
    private View row(ActivityController<vScheduler> list, int position) {
        idle();
        return ((ListView) list.get().findViewById(R.id.s_list)).getChildAt(position);
    }

    private vDialog longPress(ActivityController<vScheduler> list, int position) {
        row(list, position).performLongClick();
        return Robolectric.buildActivity(vDialog.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks every item whose preference key matches, then idles so the dialog or activity it
     * opens is ready; an unknown key clicks nothing.
     */
    private static void click(ListView screen, String key) {
        for (int i = 0; i < screen.getCount(); i++) {
            if (key.equals(((Preference) screen.getItemAtPosition(i)).getKey())) screen.performItemClick(null, i, i);
        }
        idle();
    }

    /**
     * Opens the time preference's picker, sets the 24-hour time and confirms with OK.
     */
    private static void pickTime(ListView screen, String key, int hour, int minute) {
        click(screen, key);
        ((TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog()).updateTime(hour, minute);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Clicks the given button of the latest alert dialog and idles so its listener has run.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Sets the mode and sends the matching broadcast, so the receiver sees the change as an
     * outside one.
     */
    private void changeRingerMode(int mode) {
        audio.setRingerMode(mode);
        app.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION).putExtra(AudioManager.EXTRA_RINGER_MODE, mode));
        idle();
    }

    /** The service's lock alarm going off. */
    private void lockTick() {
        // Fires the next alarm the service has scheduled, which runs one lock check.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
    }

    /** Bluetooth headphones (A2DP) connecting or going away. */
    private void headphones(boolean on) {
        audio.setBluetoothA2dpOn(on);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // An audio/video major class marks the device as headphones for the receiver.
        shadowOf(device).setBluetoothClass(new BluetoothClass(BluetoothClass.Device.Major.AUDIO_VIDEO));
        app.sendBroadcast(new Intent(on ? BluetoothDevice.ACTION_ACL_CONNECTED : BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    private void plug(boolean in) {
        audio.setWiredHeadsetOn(in);
        // The "state" extra is 1 for plugged in and 0 for unplugged.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", in ? 1 : 0).putExtra("name", "h2w"));
        idle();
    }

    /** Android's minute tick, at day (0 = Monday) hhmm. */
    private void tick(int day, int hhmm) {
        // The clock moves first so the service reads the given minute when the tick arrives.
        setClock(day, hhmm);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
    }

    /** The service reads the wall clock in the default zone; a zone offset pins "now" to day (0 = Monday) hhmm, 30 s in. */
    private static void setClock(int day, int hhmm) {
        // Epoch 0 fell on a Thursday, so subtracting four days and wrapping by a week gives the
        // time since the last Monday midnight UTC.
        long week = 7 * DAY, sinceMonday = Math.floorMod(System.currentTimeMillis() - 4 * DAY, week);
        // Example: for Wednesday 7:30 the target is 2 days + 450 minutes + 30 s into the week; if
        // sinceMonday is exactly 1 day, the offset is 1 day 7 h 30 m 30 s. The 30 s keeps the
        // test's own run time inside that minute.
        long offset = Math.floorMod(day * DAY + (hhmm / 100 * 60 + hhmm % 100) * MIN + 30_000 - sinceMonday, week);
        // Offsets above half a week are folded to a negative one, so the zone's raw offset stays
        // within half a week either way.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > week / 2 ? offset - week : offset), "Test"));
    }

    /**
     * Writes every S<n>_ field of one schedule; item_count only grows to n + 1, so store(1) then
     * store(0) leaves it at 2.
     */
    private void store(int n, String name, int preset, int icon, int day, int start, int end, boolean checked) {
        SharedPreferences s = prefs("PrefSchedule");
        s.edit().putString("S" + n + "_name", name).putInt("S" + n + "_numPreset", preset).putInt("S" + n + "_icon", icon)
                .putInt("S" + n + "_day", day).putInt("S" + n + "_startTime", start).putInt("S" + n + "_endTime", end)
                .putBoolean("S" + n + "_checked", checked).putInt("item_count", Math.max(n + 1, s.getInt("item_count", 0))).commit();
    }

    /**
     * Every preset stored here has the name "Quiet", icon 6 and mode 2, and differs only by its
     * ring and media levels.
     */
    private void storePreset(String p, int ring, int media) {
        prefs("PrefPreset").edit().putString(p + "_name", "Quiet").putInt(p + "_icon", 6).putInt(p + "_mode", 2)
                .putInt(p + "_ring", ring).putInt(p + "_media", media).commit();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    /**
     * Returns the posted notification with this id, or null once it has been cancelled or never
     * posted.
     */
    private Notification note(int id) {
        return shadowOf(notes).getNotification(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The resource id the row's icon drawable was created from, compared against R.drawable or
     * ResourceIds values.
     */
    private static int icon(View row) {
        return shadowOf(((ImageButton) row.findViewById(R.id.s_icon)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Seven characters for Monday to Sunday: '7' where the day view's background is grey, '1'
     * otherwise.
     */
    private static String litDays(View row) {
        StringBuilder lit = new StringBuilder();
        for (int id : new int[] {R.id.dMon, R.id.dTue, R.id.dWed, R.id.dThu, R.id.dFri, R.id.dSat, R.id.dSun}) {
            lit.append(((ColorDrawable) row.findViewById(id).getBackground()).getColor() == Color.GRAY ? '7' : '1');
        }
        return lit.toString();
    }

    /**
     * Runs all queued main-thread work so broadcasts, clicks and dialog callbacks finish before
     * the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
