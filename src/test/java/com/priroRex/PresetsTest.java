/*
 * Drives the app's preset screens under Robolectric, starting each one from the intent the app
 * itself sends where such a route exists: the list from main's menu, the editor and icon picker
 * from the list, the quick window from the widget broadcast, the plug screen from main's button
 * and the schedule selector from its preference. Helpers click views and then drain the main
 * looper, move seek bars by key presses and read drawables back as resource ids, so each assertion
 * compares ids, texts or toasts. Results are checked in two shared-preference stores and in
 * AudioManager. List slot views p1, p2… map to stored keys P0, P1…, as job2 and job3 show.
 */
package com.priroRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.Preference;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The preset screens (issue 4), each reached as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class PresetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ringer mode, stream volumes and vibrate settings written by applying a preset are read back
     * here.
     */
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    /**
     * Preset slots stored as P<index>_<field>, e.g. P2_media or P1_icon; index 777 holds the plug
     * preset.
     */
    private final SharedPreferences presets = app.getSharedPreferences("PrefPreset", 0);
    /**
     * Holds CONTROL, use_preset_for_plug and preset_icon_latest, the settings kept outside the
     * slots.
     */
    private final SharedPreferences sound = app.getSharedPreferences("PrefSound", 0);

    /** Main's options menu, item 2 (shown while the service is in use), opens the preset list. */
    private ActivityController<preset> openPresetList() {
        main m = Robolectric.buildActivity(main.class).setup().get();
        RoboMenu menu = new RoboMenu(m);
        // onPrepareOptionsMenu fills the RoboMenu that item 2 is then looked up in.
        m.onPrepareOptionsMenu(menu);
        m.onOptionsItemSelected(menu.findItem(2));
        // The list is built from the very intent main started, so whatever extras main sends reach
        // it; the controller is returned so tests can pause and resume the list.
        return Robolectric.buildActivity(preset.class, shadowOf(m).getNextStartedActivity()).setup();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs work the click posted, such as toasts and dialogs, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int image(Activity a, int id) {
        // Returns the resource id the ImageView's drawable was created from, so tests compare
        // against R.drawable or ResourceIds entries.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int background(Activity a, int id) {
        // Same as image, but for a view's background.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Moves a bar by key presses, as a user does: the listener sees fromUser. */
    private static void nudge(Activity a, int id, int steps) {
        SeekBar bar = a.findViewById(id);
        // Positive steps press right, negative steps press left; each press moves the bar by one
        // in these tests, e.g. media at 5 plus two presses reads 7/15.
        int key = steps > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        for (int i = 0; i < Math.abs(steps); i++) bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    private static void pickInDialog(int item) {
        // Picks the list item at the given index in the most recent alert dialog, then drains the
        // looper so the choice takes effect.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast() {
        // Only the latest toast is read, so each check must directly follow the click that raised
        // it.
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- one test per job ----

    @Test
    public void job1_presetListSeedsSelectsAndApplies() {
        // Opening the list fills the first slots: Sunday at p1 and Work at p2, while p4 is an
        // empty slot with no name and the p_nodata image.
        preset p = openPresetList().get();
        assertEquals("Sunday", text(p, R.id.t1));
        assertEquals(R.drawable.p_zzz, image(p, R.id.p1));
        assertEquals("Work", text(p, R.id.t2));
        assertEquals("", text(p, R.id.t4));
        assertEquals(R.drawable.p_nodata, image(p, R.id.p4));

        // Apply with nothing selected asks for a selection; with an empty slot selected it reports
        // that there is no preset.
        click(p, R.id.pb_apply);
        assertEquals(app.getString(R.string.select), toast());
        click(p, R.id.p4);
        click(p, R.id.pb_apply);
        assertEquals(app.getString(R.string.nopreset), toast());

        // The ringer starts silent, so the switch to normal shows that the stored mode was
        // applied.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        click(p, R.id.p1);
        // Selecting p1 moves the highlight: the previous choice p4 returns to the plain button
        // background and p1 takes buttonIcons[2].
        assertEquals(R.drawable.button, background(p, R.id.p4));
        assertEquals(ResourceIds.buttonIcons[2], background(p, R.id.p1));
        click(p, R.id.pb_apply);
        assertEquals("Preset applied : Sunday", toast());
        // Sunday's stored values are a normal ringer, media 15, ring 7, alarm 0, and vibration on
        // for both the ringer and notifications.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(AudioManager.VIBRATE_SETTING_ON, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
        assertEquals(AudioManager.VIBRATE_SETTING_ON, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
        // The applied preset's icon number, 3 for Sunday, is recorded as the latest.
        assertEquals(3, sound.getInt("preset_icon_latest", -1));
    }

    @Test
    public void job2_deleteAfterConfirmationEmptiesTheSlot() {
        preset p = openPresetList().get();
        // Selecting p2 (Work) and pressing delete only raises a confirmation that names the
        // preset.
        click(p, R.id.p2);
        click(p, R.id.pb_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete", shadowOf(dialog).getTitle().toString());
        assertEquals("'Work' will be deleted.", shadowOf(dialog).getMessage().toString());

        // The positive button deletes: the slot then shows no name and the p_nodata image, and
        // stores icon 0 under P1, the key for view p2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Preset deleted", toast());
        assertEquals("", text(p, R.id.t2));
        assertEquals(R.drawable.p_nodata, image(p, R.id.p2));
        assertEquals(0, presets.getInt("P1_icon", -1));
    }

    @Test
    public void job3_editWithIconScreenSavesAndListShowsIt() {
        ActivityController<preset> list = openPresetList();
        preset p = list.get();
        // A second click on the already selected p3 opens the editor for slot index 2.
        click(p, R.id.p3);
        click(p, R.id.p3);
        Intent edit = shadowOf(p).getNextStartedActivity();
        assertEquals(2, edit.getIntExtra("numPreset", -1));
        ActivityController<presetEdit> editor = Robolectric.buildActivity(presetEdit.class, edit).setup();
        presetEdit e = editor.get();
        EditText name = e.findViewById(R.id.editname);
        assertEquals("School", name.getText().toString());
        // Volume labels read current/maximum, so School's media is 5 of 15.
        assertEquals("5/15", text(e, R.id.txt_med11));
        name.setText("Gym");

        click(e, R.id.icon);
        // The icon picker is built from the intent the editor started; button b5 stores icon 5 and
        // finishes the picker.
        selectIcon icons = Robolectric.buildActivity(selectIcon.class, shadowOf(e).getNextStartedActivity())
                .setup().get();
        click(icons, R.id.b5);
        assertTrue(icons.isFinishing());
        // The editor shows the picked icon, p_home, after a pause and resume.
        editor.pause().resume();
        assertEquals(R.drawable.p_home, image(e, R.id.icon));

        // Silent mode disables the ring bar; unticking cb_alarm disables the alarm bar and is
        // saved below as P2_selected_4 false.
        click(e, R.id.mb_silent);
        assertFalse(e.findViewById(R.id.ps_ring).isEnabled());
        nudge(e, R.id.ps_media, 2);
        assertEquals("7/15", text(e, R.id.txt_med11));
        click(e, R.id.cb_alarm);
        assertFalse(e.findViewById(R.id.ps_alarm).isEnabled());
        // Choice 0 for the ringer shows vibemode_off and choice 2 for notifications shows
        // vibemodeOnIcons[2]; these indices are the values that get stored.
        click(e, R.id.vb_ring);
        pickInDialog(0);
        click(e, R.id.vb_noti);
        pickInDialog(2);
        assertEquals(R.drawable.vibemode_off, image(e, R.id.vibemode_ring1));
        assertEquals(ResourceIds.vibemodeOnIcons[2], image(e, R.id.vibemode_noti1));

        // Save writes every edited field under P2 and finishes; mode 0 matches
        // AudioManager.RINGER_MODE_SILENT.
        click(e, R.id.save);
        assertEquals("Saved : Gym", toast());
        assertTrue(e.isFinishing());
        assertEquals(5, presets.getInt("P2_icon", -1));
        assertEquals(7, presets.getInt("P2_media", -1));
        assertEquals(0, presets.getInt("P2_mode", -1));
        assertFalse(presets.getBoolean("P2_selected_4", true));
        assertEquals(0, presets.getInt("P2_vibring", -1));
        assertEquals(2, presets.getInt("P2_vibnoti", -1));
        // Resuming the list refreshes slot p3 with the new name and icon.
        list.pause().resume();
        assertEquals("Gym", text(p, R.id.t3));
        assertEquals(R.drawable.p_home, image(p, R.id.p3));
    }

    @Test
    public void job4_exitReopensMainLeftInTheSeekBarLayout() {
        ActivityController<main> first = Robolectric.buildActivity(main.class).setup();
        // Back on main followed by destroy leaves CONTROL at "2", the value under which exit
        // reopens main.
        first.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        first.pause().stop().destroy();
        assertEquals("2", sound.getString("CONTROL", null));

        preset p = openPresetList().get();
        // Exit starts main again and finishes the list.
        click(p, R.id.pb_exit);
        assertEquals(main.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(p.isFinishing());
    }

    @Test
    public void job5_quickPresetWindowFromTheWidget() {
        // The widget's broadcast action opens the quick window from the application context.
        app.sendBroadcast(new Intent("cb.action.PRESET"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(presetQuick.class.getName(), opened.getComponent().getClassName());

        presetQuick quick = Robolectric.buildActivity(presetQuick.class, opened).setup().get();
        assertEquals("Work", text(quick, R.id.t2));
        assertEquals(R.drawable.p_building, image(quick, R.id.b2));
        // Music starts at 9, so the drop to Work's 0 shows it was applied; the window finishes
        // after applying.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        click(quick, R.id.b2);
        assertEquals("Preset applied : Work", toast());
        assertTrue(quick.isFinishing());
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A new window is built from the same intent because the first one has finished; the empty
        // slot b5 reports no preset and also closes, unlike the schedule selector.
        presetQuick again = Robolectric.buildActivity(presetQuick.class, opened).setup().get();
        click(again, R.id.b5);
        assertEquals(app.getString(R.string.nopreset), toast());
        assertTrue(again.isFinishing());

        // The options menu has item 1, which opens the preset list, and item 2, a help dialog
        // whose neutral Close button dismisses it.
        RoboMenu menu = new RoboMenu(again);
        again.onCreateOptionsMenu(menu);
        assertEquals("Edit presets", menu.findItem(1).getTitle().toString());
        again.onOptionsItemSelected(menu.findItem(1));
        assertEquals(preset.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        again.onOptionsItemSelected(menu.findItem(2));
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.preset_help_title), shadowOf(help).getTitle().toString());
        assertEquals(app.getString(R.string.preset_help), shadowOf(help).getMessage().toString());
        assertEquals("Close", help.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        help.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(help.isShowing());
    }

    @Test
    public void job6_plugPresetScreenFromMainsPresetButton() {
        main m = Robolectric.buildActivity(main.class).setup().get();
        // main's preset button starts the plug screen, whose bars, boxes and mode buttons stay
        // disabled until cb_use is ticked.
        click(m, R.id.btnPreset);
        Intent opened = shadowOf(m).getNextStartedActivity();
        assertEquals(vPresetDialog.class.getName(), opened.getComponent().getClassName());
        vPresetDialog d = Robolectric.buildActivity(vPresetDialog.class, opened).setup().get();
        assertFalse(d.findViewById(R.id.ps_media).isEnabled());
        assertFalse(d.findViewById(R.id.cb_media).isEnabled());
        assertFalse(d.findViewById(R.id.mb_normal).isEnabled());

        click(d, R.id.cb_use);
        assertTrue(d.findViewById(R.id.ps_media).isEnabled());
        assertTrue(d.findViewById(R.id.cb_media).isEnabled());
        assertTrue(d.findViewById(R.id.mb_normal).isEnabled());
        // Media starts at 1 here, so two presses give 3/15.
        nudge(d, R.id.ps_media, 2);
        assertEquals("3/15", text(d, R.id.txt_med11));
        // Save sets the use flag and writes the plug preset under index 777 with a fixed name;
        // mode 2 is RINGER_MODE_NORMAL.
        click(d, R.id.save);
        assertTrue(d.isFinishing());
        assertTrue(sound.getBoolean("use_preset_for_plug", false));
        assertEquals("Headset/Bluetooth", presets.getString("P777_name", null));
        assertEquals(3, presets.getInt("P777_media", -1));
        assertEquals(2, presets.getInt("P777_mode", -1));
    }

    @Test
    public void job7_selectPresetForASchedule() {
        // The list screen is set up first; as job1 shows, that fills the slots the selector then
        // lists.
        Robolectric.buildActivity(preset.class).setup();
        vSchedulerSetting setting = Robolectric.buildActivity(vSchedulerSetting.class,
                new Intent(app, vSchedulerSetting.class).putExtra("position", 3)).setup().get();
        Preference pick = setting.findPreference("spreset");
        // The preference's own click listener opens the selector and passes the schedule position
        // on.
        pick.getOnPreferenceClickListener().onPreferenceClick(pick);
        Intent opened = shadowOf(setting).getNextStartedActivity();
        assertEquals(3, opened.getIntExtra("position", -1));

        selectPreset s = Robolectric.buildActivity(selectPreset.class, opened).setup().get();
        assertEquals("Sunday", text(s, R.id.t1));
        assertEquals("Silent", text(s, R.id.t15));
        // An empty slot only toasts and leaves the selector open; a filled slot writes
        // S<position>_numPreset as the slot index and S<position>_icon as its icon number, then
        // closes.
        click(s, R.id.b4);
        assertEquals(app.getString(R.string.nopreset), toast());
        assertFalse(s.isFinishing());
        click(s, R.id.b1);
        assertTrue(s.isFinishing());
        SharedPreferences schedules = app.getSharedPreferences("PrefSchedule", 0);
        // A default of 99 tells an unwritten key apart from a written 0 or -1.
        assertEquals(0, schedules.getInt("S3_numPreset", 99));
        assertEquals(3, schedules.getInt("S3_icon", -1));

        selectPreset mode = Robolectric.buildActivity(selectPreset.class, opened).setup().get();
        // The Silent mode button b15 stores -1 as the slot and the p_silent drawable id as the
        // icon, so the icon field holds an icon number for slots and a drawable id for modes.
        click(mode, R.id.b15);
        assertEquals(-1, schedules.getInt("S3_numPreset", 99));
        assertEquals(R.drawable.p_silent, schedules.getInt("S3_icon", -1));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void applyLeavesExcludedStreamsAndSetsStoredModeAndVibrate() {
        preset p = openPresetList().get();
        // Slot index 4 (view p5) gets vibrate mode, explicit levels, and selected_3 and selected_4
        // set to false, which exclude media and alarm, as the unchanged 6s below show.
        presets.edit().putString("P4_name", "Mix").putInt("P4_icon", 4).putInt("P4_mode", 1)
                .putInt("P4_media", 9).putInt("P4_ring", 3).putInt("P4_noti", 2).putInt("P4_incall", 1)
                .putInt("P4_alarm", 5).putInt("P4_system", 4).putInt("P4_vibring", 2).putInt("P4_vibnoti", 0)
                .putBoolean("P4_selected_3", false).putBoolean("P4_selected_4", false).commit();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 6, 0);
        // Notification vibration starts on, so its change to off comes from the preset's vibnoti
        // 0.
        audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
        click(p, R.id.p5);
        click(p, R.id.pb_apply);
        assertEquals("Preset applied : Mix", toast());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        // Ring reads 0 while the ringer is in vibrate mode; after switching back to normal the
        // preset's 3 shows, so the check goes through that switch.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
        // Stored vibrate values equal the AudioManager constants: 2 is VIBRATE_SETTING_ONLY_SILENT
        // and 0 is VIBRATE_SETTING_OFF.
        assertEquals(AudioManager.VIBRATE_SETTING_ONLY_SILENT, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
        assertEquals(AudioManager.VIBRATE_SETTING_OFF, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
        assertEquals(4, sound.getInt("preset_icon_latest", -1));
    }

    @Test
    public void exitReopensMainOnlyInTheSeekBarLayout() {
        // Each CONTROL value here other than "2", including none at all, finishes the list without
        // starting anything; the value doubles as the failure message.
        for (String control : new String[] {"0", "1", null}) {
            sound.edit().putString("CONTROL", control).commit();
            preset p = Robolectric.buildActivity(preset.class).setup().get();
            click(p, R.id.pb_exit);
            assertNull(control, shadowOf(p).getNextStartedActivity());
            assertTrue(p.isFinishing());
        }
    }

    @Test
    public void deleteRefusesWithoutSelectionOrPresetAndCancelKeepsIt() {
        preset p = Robolectric.buildActivity(preset.class).setup().get();
        // Delete, like apply, needs a selection and a filled slot, and an empty slot raises no
        // dialog.
        click(p, R.id.pb_delete);
        assertEquals(app.getString(R.string.select), toast());
        click(p, R.id.p4);
        click(p, R.id.pb_delete);
        assertEquals(app.getString(R.string.nopreset), toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Edit still opens on the empty slot, passing index 3 for view p4.
        click(p, R.id.pb_edit);
        assertEquals(3, shadowOf(p).getNextStartedActivity().getIntExtra("numPreset", -1));

        click(p, R.id.p1);
        click(p, R.id.pb_delete);
        // The negative button keeps Sunday's stored icon 3 and its label.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, presets.getInt("P0_icon", -1));
        assertEquals("Sunday", text(p, R.id.t1));
    }

    @Test
    public void editorBoxesAndModesLockTheBarsAndVibrateModeForcesVibration() {
        Robolectric.buildActivity(preset.class).setup();
        // Slot index 1 is Work, whose ring level is 7.
        presetEdit e = Robolectric.buildActivity(presetEdit.class,
                new Intent(app, presetEdit.class).putExtra("numPreset", 1)).setup().get();
        SeekBar ring = e.findViewById(R.id.ps_ring);
        SeekBar noti = e.findViewById(R.id.ps_noti);
        assertEquals(7, ring.getProgress());
        // Unticking a stream's box disables its bar, shows 0 and hides its label; ticking it again
        // restores the earlier level, 7.
        click(e, R.id.cb_ring);
        assertFalse(ring.isEnabled());
        assertEquals(0, ring.getProgress());
        assertEquals(View.INVISIBLE, e.findViewById(R.id.txt_rin11).getVisibility());
        click(e, R.id.cb_ring);
        assertTrue(ring.isEnabled());
        assertEquals(7, ring.getProgress());

        // mute_media1 shows while media is at 0 and hides once one press raises it.
        assertEquals(View.VISIBLE, e.findViewById(R.id.mute_media1).getVisibility());
        nudge(e, R.id.ps_media, 1);
        assertEquals(View.INVISIBLE, e.findViewById(R.id.mute_media1).getVisibility());

        // Vibrate mode disables the ring and system bars and forces both vibrate choices on, shown
        // with the index 2 icons.
        click(e, R.id.mb_vib);
        assertFalse(ring.isEnabled());
        assertFalse(e.findViewById(R.id.ps_system).isEnabled());
        assertEquals(ResourceIds.vibeOnIcons[2], background(e, R.id.mb_vib));
        assertEquals(ResourceIds.vibemodeOnIcons[2], image(e, R.id.vibemode_ring1));
        assertEquals(ResourceIds.vibemodeOnIcons[2], image(e, R.id.vibemode_noti1));
        // Leaving vibrate mode for normal re-enables ring, but a bar whose box is unticked, here
        // notification, stays disabled, and both vibrate icons return to off.
        click(e, R.id.mb_vib);
        click(e, R.id.cb_noti);
        click(e, R.id.mb_normal);
        assertTrue(ring.isEnabled());
        assertFalse(noti.isEnabled());
        assertEquals(R.drawable.vibe_off, background(e, R.id.mb_vib));
        assertEquals(R.drawable.vibemode_off, image(e, R.id.vibemode_ring1));
        assertEquals(R.drawable.vibemode_off, image(e, R.id.vibemode_noti1));
    }

    @Test
    public void editorShowsAnEmptySlotWithoutIconAndBackDiscardsTheEdits() {
        Robolectric.buildActivity(preset.class).setup();
        // Index 5 is an empty slot, shown with presetIcons[16] and an empty name.
        presetEdit e = Robolectric.buildActivity(presetEdit.class,
                new Intent(app, presetEdit.class).putExtra("numPreset", 5)).setup().get();
        assertEquals(ResourceIds.presetIcons[16], image(e, R.id.icon));
        assertEquals("", text(e, R.id.editname));
        ((EditText) e.findViewById(R.id.editname)).setText("Late");
        nudge(e, R.id.ps_ring, 3);
        // Back finishes without saving: P5 keeps its empty name and ring 0 despite the edits.
        e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(e.isFinishing());
        assertEquals("", presets.getString("P5_name", null));
        assertEquals(0, presets.getInt("P5_ring", -1));
    }

    @Test
    public void plugScreenOnASmallPhoneLeavesEachBoxButtonAndBarWideEnoughToTick() {
        // Qualifiers set a 320 by 480 dp mdpi screen before the plug screen is built.
        RuntimeEnvironment.setQualifiers("w320dp-h480dp-mdpi");
        vPresetDialog d = Robolectric.buildActivity(vPresetDialog.class).setup().get();
        click(d, R.id.cb_use);
        // 32 dp in pixels; at mdpi the density is 1, so each listed control must be at least 32 px
        // wide after layout.
        float finger = 32 * d.getResources().getDisplayMetrics().density;
        for (int id : new int[] {R.id.cb_media, R.id.cb_ring, R.id.cb_noti, R.id.cb_incall, R.id.cb_alarm,
                R.id.cb_system, R.id.mb_normal, R.id.mb_vib, R.id.mb_silent, R.id.ps_media, R.id.vb_ring})
            assertTrue(app.getResources().getResourceEntryName(id), d.findViewById(id).getWidth() >= finger);
        click(d, R.id.cb_media);
        assertFalse(d.findViewById(R.id.ps_media).isEnabled());
        click(d, R.id.cb_media);
        assertTrue(d.findViewById(R.id.ps_media).isEnabled());
    }

    @Test
    public void plugScreenKeepsOnlyTheUseFlagOnBackAndSavesNothingWhenUnused() {
        ActivityController<vPresetDialog> c = Robolectric.buildActivity(vPresetDialog.class).setup();
        vPresetDialog d = c.get();
        click(d, R.id.cb_use);
        click(d, R.id.mb_silent);
        assertFalse(d.findViewById(R.id.ps_ring).isEnabled());
        assertTrue(d.findViewById(R.id.ps_media).isEnabled());
        nudge(d, R.id.ps_media, 2);
        // Back keeps the ticked use flag but writes none of the P777 values, as the missing
        // P777_media shows.
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        c.pause().stop().destroy();
        assertTrue(sound.getBoolean("use_preset_for_plug", false));
        assertFalse(presets.contains("P777_media"));

        // Reopening shows the box ticked and the bars enabled from the stored flag; unticking and
        // saving then clears the flag and writes no preset.
        vPresetDialog again = Robolectric.buildActivity(vPresetDialog.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_use)).isChecked());
        assertTrue(again.findViewById(R.id.ps_media).isEnabled());
        click(again, R.id.cb_use);
        assertFalse(again.findViewById(R.id.ps_media).isEnabled());
        click(again, R.id.save);
        assertTrue(again.isFinishing());
        assertFalse(sound.getBoolean("use_preset_for_plug", true));
        assertFalse(presets.contains("P777_name"));
    }

    @Test
    public void plugScreenKeepsVibrateChoicesAndUntickedBarsThroughVibrateModeAndTheUseBox() {
        vPresetDialog d = Robolectric.buildActivity(vPresetDialog.class).setup().get();
        click(d, R.id.cb_use);
        // Ringer vibration is set to 0 and media unticked before vibrate mode is turned on and off
        // and the use box is toggled twice.
        click(d, R.id.vb_ring);
        pickInDialog(0);
        click(d, R.id.cb_media);
        click(d, R.id.mb_vib);
        click(d, R.id.mb_vib);
        click(d, R.id.cb_use);
        click(d, R.id.cb_use);
        // The media bar stays disabled through both round trips, and the saved ringer choice is
        // still 0 with notification at 2.
        assertFalse(d.findViewById(R.id.ps_media).isEnabled());
        click(d, R.id.mb_normal);
        click(d, R.id.save);
        assertEquals(0, presets.getInt("P777_vibring", -1));
        assertEquals(2, presets.getInt("P777_vibnoti", -1));
    }

    @Test
    public void everyIconButtonStoresItsOwnIcon() {
        // A fresh picker is built per button since each click finishes it; button bN stores icon N
        // under P7, for N from 1 to 24.
        for (int n = 1; n <= 24; n++) {
            selectIcon s = Robolectric.buildActivity(selectIcon.class,
                    new Intent(app, selectIcon.class).putExtra("numPreset", 7)).setup().get();
            click(s, app.getResources().getIdentifier("b" + n, "id", app.getPackageName()));
            assertEquals(n, presets.getInt("P7_icon", -1));
        }
    }

    @Test
    public void quickWindowButtonsApplyTheirOwnSlot() {
        SharedPreferences.Editor edit = presets.edit().putInt("EXIST", 1);
        // Twelve slots, P0 to P11, get names S0 to S11 and icons 1 to 12 next to EXIST, without
        // opening the list screen first.
        for (int k = 0; k < 12; k++) edit.putString("P" + k + "_name", "S" + k).putInt("P" + k + "_icon", k + 1);
        edit.commit();
        for (int k = 0; k < 12; k++) {
            presetQuick q = Robolectric.buildActivity(presetQuick.class).setup().get();
            int button = app.getResources().getIdentifier("b" + (k + 1), "id", app.getPackageName());
            // Button b(k+1) shows presetIcons indexed by the stored icon number and applies slot
            // k; a new window is built each time because applying finishes it.
            assertEquals(ResourceIds.presetIcons[k + 1], image(q, button));
            click(q, button);
            assertEquals("Preset applied : S" + k, toast());
        }
    }

    @Test
    public void selectPresetLastSlotsAndModesWriteTheirChoice() {
        presets.edit().putInt("EXIST", 1).putString("P11_name", "Last").putInt("P11_icon", 12).commit();
        SharedPreferences schedules = app.getSharedPreferences("PrefSchedule", 0);
        Intent open = new Intent(app, selectPreset.class).putExtra("position", 2);
        // Each case is button, expected slot value and expected icon: b12 is slot 11 with icon 12,
        // b13 is normal mode -3 with p_norm, and b14 is vibrate mode -2 with p_vib.
        int[][] cases = {{R.id.b12, 11, 12}, {R.id.b13, -3, R.drawable.p_norm}, {R.id.b14, -2, R.drawable.p_vib}};
        for (int[] c : cases) {
            selectPreset s = Robolectric.buildActivity(selectPreset.class, open).setup().get();
            click(s, c[0]);
            assertTrue(s.isFinishing());
            assertEquals(c[1], schedules.getInt("S2_numPreset", 99));
            assertEquals(c[2], schedules.getInt("S2_icon", -1));
        }
        // Only P11 is filled here, so t12 shows its name, while b10, slot 9, is empty and leaves
        // the selector open.
        selectPreset s = Robolectric.buildActivity(selectPreset.class, open).setup().get();
        assertEquals("Last", text(s, R.id.t12));
        click(s, R.id.b10);
        assertEquals(app.getString(R.string.nopreset), toast());
        assertFalse(s.isFinishing());
    }
}
