/*
 * Drives the main activity under Robolectric the way a user would. Each test seeds PrefSound and
 * the default preferences, starts main in one of its layouts, then taps seek bars, clicks buttons,
 * drags around the dial, sends keys, and picks menu and dialog items. It then checks the shadow
 * AudioManager's volumes, ringer mode and vibrate settings, along with label texts, drawable
 * resource ids, the right padding of level bars, saved preferences, and the activities, services
 * and notifications main starts. The touch helpers turn a target level or a dial angle into screen
 * coordinates. Tests rely on Robolectric giving each one a fresh application, so volumes start at
 * zero and preferences start empty unless a test sets them.
 */
package com.priroRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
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

/** The main screen's jobs (issue 3), each started as the app starts, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity and the test share this AudioManager. Volumes set here before a start are what
     * main reads, and main's changes can be read back here.
     */
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    /**
     * PrefSound holds main's saved stream, colour, layout, lock, dial angle and volume values.
     * Tests seed it before a start and read it after quitting.
     */
    private final SharedPreferences sound = app.getSharedPreferences("PrefSound", 0);
    /**
     * The default preferences hold the feature switches the tests flip, such as auto-mute,
     * silent_all, vol_restore, use_service and dial_onoff.
     */
    private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);

    /** A later start in the given layout (0 dial, 1 buttons, 2 seek bars), as main reads PrefSound. */
    private ActivityController<main> start(String control) {
        // EXIST marks an earlier run, so main takes CONTROL from here instead of its first-start
        // defaults. commit writes synchronously, so the values are in place before onCreate reads
        // them.
        sound.edit().putString("EXIST", "1").putString("CONTROL", control).commit();
        // setup runs create, start and resume and makes the window visible, so views have real
        // sizes for the touch helpers.
        return Robolectric.buildActivity(main.class).setup();
    }

    private static int resId(Drawable drawable) {
        // The shadow remembers which resource the drawable was inflated from, so images can be
        // compared with R.drawable ids.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static int image(main m, int id) {
        return resId(((ImageView) m.findViewById(id)).getDrawable());
    }

    private static String text(main m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    private static void click(main m, int id) {
        // performClick returns true only when a click listener ran, so this also fails if the view
        // has no listener.
        assertTrue(m.findViewById(id).performClick());
    }

    /** A finger tap on a seek bar at the place of the given level, as a user sets it. */
    private static void tap(SeekBar bar, int level) {
        // The track runs between the two paddings, and the level maps linearly onto it.
        int left = bar.getPaddingLeft();
        // With paddings of 10, a width of 100 and a max of 15, level 15 gives x = 10 + 80 * 15 /
        // 15 = 90 and level 0 gives x = 10, the two ends of the track.
        float x = left + (bar.getWidth() - left - bar.getPaddingRight()) * level / (float) bar.getMax();
        // A down and an up at the same x make the bar jump there as a user change. A y of 5 keeps
        // the touch inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /**
     * A drag on the drawn dial's ring (radius 70 dp) from one angle to another, in main's angle
     * scale (0 to the right of the centre, 90 at the top).
     */
    private static void drag(main m, double from, double to) {
        // 70 dp is converted to pixels with the screen density; for example, density 1.5 gives 105
        // px.
        float r = 70 * m.getResources().getDisplayMetrics().density;
        float[] c = dialCentre(m);
        // Screen y grows downward, so the sine is subtracted. Angle 90 lands r pixels above the
        // centre and angle 0 lands r to its right, which makes 0 to 90 a quarter turn
        // counter-clockwise.
        touch(m, MotionEvent.ACTION_DOWN, c[0] + r * Math.cos(Math.toRadians(from)), c[1] - r * Math.sin(Math.toRadians(from)));
        // Only one MOVE is sent, so main sees the whole turn as a single jump in angle.
        touch(m, MotionEvent.ACTION_MOVE, c[0] + r * Math.cos(Math.toRadians(to)), c[1] - r * Math.sin(Math.toRadians(to)));
        touch(m, MotionEvent.ACTION_UP, c[0] + r * Math.cos(Math.toRadians(to)), c[1] - r * Math.sin(Math.toRadians(to)));
    }

    /** The centre of the dial where it is drawn, in the window's coordinates. */
    private static float[] dialCentre(main m) {
        View dial = m.findViewById(R.id.dial);
        int[] at = new int[2];
        // getLocationInWindow gives the top-left corner in the window coordinates the activity's
        // dispatchTouchEvent uses; half the size is then added to reach the centre.
        dial.getLocationInWindow(at);
        return new float[] {at[0] + dial.getWidth() / 2f, at[1] + dial.getHeight() / 2f};
    }

    private static void touch(main m, int action, double x, double y) {
        // The event goes to the activity rather than to a view, so main's own touch handling sees
        // it; the times and meta state are 0.
        m.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (float) x, (float) y, 0));
    }

    private static void key(main m, int code) {
        // Only a key-down is sent, and the tests expect each one alone to cause one change.
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    private static Menu menu(main m) {
        // A new RoboMenu on each call means items and titles reflect main's state at that moment,
        // which the lock test needs.
        Menu menu = new RoboMenu(m);
        assertTrue(m.onPrepareOptionsMenu(menu));
        return menu;
    }

    private static String startedClass(main m) {
        // getNextStartedActivity removes the intent it returns, so successive calls see each
        // started activity once, in order.
        return shadowOf(m).getNextStartedActivity().getComponent().getClassName();
    }

    // ---- Jobs of issue 3 ----

    @Test
    public void job1_firstStartOpensSeekBarsGreenMediaAndLaterStartsKeepThem() {
        // The start helper is not used here, so PrefSound is empty; this is main's first start,
        // and it picks its own layout and colour.
        ActivityController<main> first = Robolectric.buildActivity(main.class).setup();
        main m = first.get();
        assertNotNull(m.findViewById(R.id.ms));
        // mm, the media minus button of the button layout, is absent while the seek bar ms is
        // present.
        assertNull(m.findViewById(R.id.mm));
        assertEquals(R.drawable.mute_green, image(m, R.id.mute_media1));
        assertEquals(R.drawable.norm_on_green, resId(m.findViewById(R.id.normal).getBackground()));
        // Back quits, and the saved values are read only after destroy, once main has written
        // them.
        key(m, KeyEvent.KEYCODE_BACK);
        first.pause().stop().destroy();
        assertEquals("3", sound.getString("STREAM", null));
        assertEquals("2", sound.getString("COLOR", null));
        assertEquals("2", sound.getString("CONTROL", null));

        // A plain start now finds the saved values and keeps the seek-bar layout.
        main again = Robolectric.buildActivity(main.class).setup().get();
        assertNotNull(again.findViewById(R.id.ms));
        assertEquals(R.drawable.mute_green, image(again, R.id.mute_incall1));
        // start leaves the saved STREAM in place, so the dial opens on media.
        main dial = start("0").get();
        assertEquals(app.getString(R.string.media), text(dial, R.id.text));
        assertEquals(R.drawable.dial_green, image(dial, R.id.dial));
        assertEquals(R.drawable.media_on_green, image(dial, R.id.media));
    }

    @Test
    public void job2_seekBarsSetVolumesLabelsAndRingNotiFollowEachOther() {
        main m = Robolectric.buildActivity(main.class).setup().get();
        SeekBar media = m.findViewById(R.id.ms);
        // Labels read level/max, so full media shows 15/15.
        tap(media, 15);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("15/15", text(m, R.id.txt_med11));
        tap(media, 0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("0/15", text(m, R.id.txt_med11));

        // Notification moved elsewhere to 7: the ring bar reaching 7 brings the noti bar along.
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 7, 0);
        SeekBar ring = m.findViewById(R.id.rs);
        SeekBar noti = m.findViewById(R.id.ns);
        tap(ring, 7);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(7, noti.getProgress());
        assertEquals("7/7", text(m, R.id.txt_not11));
        // Ring is moved outside the bar to 2; the noti bar reaching 2 must then bring the ring bar
        // and its label along, mirroring the case above.
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        tap(noti, 2);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        assertEquals(2, ring.getProgress());
        assertEquals("2/7", text(m, R.id.txt_rin11));
    }

    @Test
    public void job3_plusAndMinusButtonsRaiseAndLowerEachStream() {
        // Button layout.
        main m = start("1").get();
        int[][] rows = { // plus, minus, stream, label, level bar
            {R.id.mp, R.id.mm, AudioManager.STREAM_MUSIC, R.id.txt_med11, R.id.g13},
            {R.id.rp, R.id.rm, AudioManager.STREAM_RING, R.id.txt_rin11, R.id.g12},
            {R.id.np, R.id.nm, AudioManager.STREAM_NOTIFICATION, R.id.txt_not11, R.id.g15},
            {R.id.ip, R.id.im, AudioManager.STREAM_VOICE_CALL, R.id.txt_inc11, R.id.g10},
            {R.id.ap, R.id.am, AudioManager.STREAM_ALARM, R.id.txt_ala11, R.id.g14},
            {R.id.sp, R.id.sm, AudioManager.STREAM_SYSTEM, R.id.txt_sys11, R.id.g11}};
        for (int[] row : rows) {
            View bar = m.findViewById(row[4]);
            // max comes from AudioManager, so each label is checked against that stream's own
            // range.
            int max = audio.getStreamMaxVolume(row[2]);
            // A level bar shows its level through its right padding, which shrinks as the volume
            // rises; empty is the padding at volume 0.
            int empty = bar.getPaddingRight();
            // Every stream starts at 0 here, so two plus clicks reach 2.
            click(m, row[0]);
            click(m, row[0]);
            assertEquals(2, audio.getStreamVolume(row[2]));
            assertEquals("2/" + max, text(m, row[3]));
            int two = bar.getPaddingRight();
            assertTrue(two < empty);
            click(m, row[1]);
            assertEquals(1, audio.getStreamVolume(row[2]));
            assertEquals("1/" + max, text(m, row[3]));
            // One minus click grows the padding again.
            assertTrue(bar.getPaddingRight() > two);
        }
        // Level bar images take the colour, which is green by default.
        assertEquals(R.drawable.gauge_green, image(m, R.id.g10));
    }

    @Test
    public void job4_dialDragLowersAndRaisesTheStreamItsButtonsChose() {
        // These volumes are set before the start so main reads them while building the dial.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        // No STREAM is saved, and the dial opens on the system stream.
        main m = start("0").get();
        assertEquals(app.getString(R.string.system), text(m, R.id.text));
        click(m, R.id.media);
        assertEquals(app.getString(R.string.media), text(m, R.id.text));
        assertEquals(R.drawable.media_on_green, image(m, R.id.media));
        // Selecting one stream turns the other stream buttons' images off.
        assertEquals(R.drawable.system_off, image(m, R.id.system));
        View gauge = m.findViewById(R.id.gauge);
        int atFive = gauge.getPaddingRight();
        // A quarter turn from 0 to 90 lowers the stream one step: 5 becomes 4 and the gauge's
        // right padding grows.
        drag(m, 0, 90);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("4/15", text(m, R.id.text_value));
        assertTrue(gauge.getPaddingRight() > atFive);

        click(m, R.id.alarm);
        assertEquals(app.getString(R.string.alarm), text(m, R.id.text));
        assertEquals("1/7", text(m, R.id.text_value));
        // The mute image is shown only while the dial's stream is at 0.
        assertEquals(View.INVISIBLE, m.findViewById(R.id.mute).getVisibility());
        drag(m, 0, 90);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals("0/7", text(m, R.id.text_value));
        assertEquals(View.VISIBLE, m.findViewById(R.id.mute).getVisibility());
        assertEquals(R.drawable.mute_green, image(m, R.id.mute));
        // The reverse turn raises alarm by one. Media stays at 4, so drags change only the
        // selected stream.
        drag(m, 90, 0);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(View.INVISIBLE, m.findViewById(R.id.mute).getVisibility());
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void job5_volumeKeysChangeVolumeAndBackQuitsSavingStartingServiceAndNotification() {
        // use_noti_for_short makes quitting post the ongoing shortcut notification under id 2.
        settings.edit().putBoolean("use_noti_for_short", true).commit();
        sound.edit().putString("STREAM", "3").commit();
        ActivityController<main> c = start("0");
        main m = c.get();
        // Keys act on the dial's stream: starting from 0, two ups and one down leave media at 1,
        // and alarm is untouched.
        key(m, KeyEvent.KEYCODE_VOLUME_UP);
        key(m, KeyEvent.KEYCODE_VOLUME_UP);
        key(m, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("1/15", text(m, R.id.text_value));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM));

        // Back finishes main; saving, the service start and the notification are checked after
        // destroy.
        key(m, KeyEvent.KEYCODE_BACK);
        assertTrue(m.isFinishing());
        c.pause().stop().destroy();
        assertEquals("3", sound.getString("STREAM", null));
        assertEquals("0", sound.getString("CONTROL", null));
        // volSaved3 holds media's level of 1 at the moment of quitting.
        assertEquals(1, sound.getInt("volSaved3", -1));
        assertEquals(VolumeControlService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow NotificationManager keeps what main posted under id 2, and FLAG_ONGOING_EVENT
        // marks it as ongoing.
        Notification shortcut = shadowOf(nm).getNotification(2);
        assertNotNull(shortcut);
        assertTrue((shortcut.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Starting main again cancels the shortcut notification.
        start("0");
        assertNull(shadowOf(nm).getNotification(2));
    }

    @Test
    public void volumeKeysInTheSeekBarLayoutMoveEachStreamOneStepWithinItsRange() {
        // Ring starts at 7, already its maximum as the 5/7 label below shows, so the up key cannot
        // raise it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
        audio.setStreamVolume(AudioManager.STREAM_RING, 7, 0);
        main m = start("2").get();
        // In this layout one key moves media, alarm and ring together.
        key(m, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals("4/15", text(m, R.id.txt_med11));
        assertEquals(1, ((SeekBar) m.findViewById(R.id.as)).getProgress());
        // After two downs, media goes from 4 to 2, alarm stops at 0 rather than going below it,
        // and ring goes from 7 to 5 with its bar following.
        key(m, KeyEvent.KEYCODE_VOLUME_DOWN);
        key(m, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals("5/7", text(m, R.id.txt_rin11));
        assertEquals(5, ((SeekBar) m.findViewById(R.id.rs)).getProgress());
    }

    @Test
    public void job6_streamButtonsToggleMuteAndRingNotiSetVibrate() {
        int[][] rows = { // button, stream, bar, volume
            {R.id.media, AudioManager.STREAM_MUSIC, R.id.ms, 5},
            {R.id.incall, AudioManager.STREAM_VOICE_CALL, R.id.is, 3},
            {R.id.alarm, AudioManager.STREAM_ALARM, R.id.as, 4},
            {R.id.system, AudioManager.STREAM_SYSTEM, R.id.ss, 2}};
        // The volumes set before the start become the levels restored by unmuting.
        for (int[] row : rows) audio.setStreamVolume(row[1], row[3], 0);
        main m = Robolectric.buildActivity(main.class).setup().get();
        for (int[] row : rows) {
            SeekBar bar = m.findViewById(row[2]);
            // The first click mutes to 0 and moves the bar; the second returns both the stream and
            // the bar to the level they had.
            click(m, row[0]);
            assertEquals(0, audio.getStreamVolume(row[1]));
            assertEquals(0, bar.getProgress());
            click(m, row[0]);
            assertEquals(row[3], audio.getStreamVolume(row[1]));
            assertEquals(row[3], bar.getProgress());
        }
        // After unmuting, media's mute image is hidden.
        assertEquals(View.INVISIBLE, m.findViewById(R.id.mute_media1).getVisibility());

        // In the seek-bar layout, the ring and noti buttons open the vibrate dialog at once,
        // unlike in the dial layout.
        click(m, R.id.ring);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.vib_ring), shadowOf(dialog).getTitle().toString());
        // Item index 1 becomes the ringer vibrate setting, which reads back as 1 and lights the
        // ring vibrate image.
        shadowOf(dialog).clickOnItem(1);
        assertEquals(1, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
        assertEquals(R.drawable.vibemode_on_green, image(m, R.id.vibemode_ring1));
        // Choosing an item closes the dialog.
        assertFalse(dialog.isShowing());

        click(m, R.id.noti);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.vib_noti), shadowOf(dialog).getTitle().toString());
        // Item 2 gives notification setting 2, which in normal mode shows the off image.
        shadowOf(dialog).clickOnItem(2);
        assertEquals(2, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
        assertEquals(R.drawable.vibemode_off, image(m, R.id.vibemode_noti1));
    }

    @Test
    public void job7_ringerButtonsSetModeApplyAutoMuteAndAutoVibrateAndRedraw() {
        // Only media auto-mute is on, so alarm keeps its volume in silent mode.
        settings.edit().putBoolean("media_automute", true).commit();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 4, 0);
        // A ringer vibrate of 2 lets the test see silent clear it and normal bring it back.
        audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, 2);
        main m = Robolectric.buildActivity(main.class).setup().get();

        click(m, R.id.silent);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        // Silent sets ringer vibrate to 0, and the later normal restores the kept 2.
        assertEquals(0, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
        assertEquals("0/15", text(m, R.id.txt_med11));
        assertEquals(View.VISIBLE, m.findViewById(R.id.mute_media1).getVisibility());
        // The active mode button takes the colour, and the others show their off image.
        assertEquals(R.drawable.silent_on_green, resId(m.findViewById(R.id.silent).getBackground()));
        assertEquals(R.drawable.norm_off, resId(m.findViewById(R.id.normal).getBackground()));

        // Normal unmutes media back to 5 and restores ringer vibrate to 2.
        click(m, R.id.normal);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(2, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
        assertEquals("5/15", text(m, R.id.txt_med11));
        assertEquals(R.drawable.norm_on_green, resId(m.findViewById(R.id.normal).getBackground()));
        assertEquals(R.drawable.silent_off, resId(m.findViewById(R.id.silent).getBackground()));

        // Vibrate mode mutes media again and sets both ringer and notification vibrate to 1.
        click(m, R.id.vibe);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
        assertEquals(1, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
        assertEquals(R.drawable.vibemode_on_green, image(m, R.id.vibemode_noti1));
        assertEquals(R.drawable.vibe_on_green, resId(m.findViewById(R.id.vibe).getBackground()));
        assertEquals(R.drawable.norm_off, resId(m.findViewById(R.id.normal).getBackground()));
    }

    @Test
    public void job8_optionsMenuOpensScreensAndItsDialogsRecolourAndSwitchLayout() {
        main m = Robolectric.buildActivity(main.class).setup().get();
        Menu menu = menu(m);
        // With the service on, items 1 to 6 exist and help item 7 does not.
        for (int id = 1; id <= 6; id++) assertNotNull(menu.findItem(id));
        assertNull(menu.findItem(7));
        // Items 2, 3 and 6 start the preset, schedule and preferences screens.
        m.onOptionsItemSelected(menu.findItem(2));
        assertEquals(preset.class.getName(), startedClass(m));
        m.onOptionsItemSelected(menu.findItem(3));
        assertEquals(vScheduler.class.getName(), startedClass(m));
        m.onOptionsItemSelected(menu.findItem(6));
        assertEquals(editPrefs.class.getName(), startedClass(m));

        m.onOptionsItemSelected(menu.findItem(4));
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.title_color), shadowOf(colours).getTitle().toString());
        // Row 1 of the colour list is built through the adapter to check its text and icon.
        View red = colours.getListView().getAdapter().getView(1, null, colours.getListView());
        assertEquals("Red", ((TextView) red.findViewById(R.id.list_text)).getText().toString());
        assertEquals(R.drawable.color_red,
                resId(((ImageView) red.findViewById(R.id.list_icon)).getDrawable()));
        // In the seek-bar layout a colour choice finishes main and starts it again; the restart
        // intent is replayed to get the recoloured screen.
        shadowOf(colours).clickOnItem(1);
        assertTrue(m.isFinishing());
        Intent restart = shadowOf(m).getNextStartedActivity();
        main recoloured = Robolectric.buildActivity(main.class, restart).setup().get();
        assertEquals(R.drawable.mute_red, image(recoloured, R.id.mute_media1));

        recoloured.onOptionsItemSelected(menu(recoloured).findItem(5));
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.ctype), shadowOf(types).getTitle().toString());
        // Type item 1 switches to the button layout, and red survives this restart too.
        shadowOf(types).clickOnItem(1);
        main buttons = Robolectric.buildActivity(main.class,
                shadowOf(recoloured).getNextStartedActivity()).setup().get();
        assertNotNull(buttons.findViewById(R.id.mm));
        assertEquals(R.drawable.gauge_red, image(buttons, R.id.g13));
    }

    @Test
    public void job9_presetButtonOpensPlugPresetWithServiceElsePresetListAndShowsPlugState() {
        // By default the service is on and nothing is plugged in.
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        main m = c.get();
        View button = m.findViewById(R.id.btnPreset);
        // With the service on, the preset button's background is a drawn bitmap whose art shows
        // the plug state.
        assertTrue(art(button).contains("drawable/plg_unplugged"));
        click(m, R.id.btnPreset);
        assertEquals(vPresetDialog.class.getName(), startedClass(m));

        // pause and resume make main re-read the plug state and redraw the button.
        audio.setWiredHeadsetOn(true);
        c.pause().resume();
        assertTrue(art(button).contains("drawable/plg_green"));
        assertTrue(art(button).contains("drawable/btn_mode"));
        audio.setWiredHeadsetOn(false);
        audio.setBluetoothA2dpOn(true);
        c.pause().resume();
        assertTrue(art(button).contains("drawable/plg_bt_plugged"));

        // Without the service, the button gets the plain btn_preset image and opens the preset
        // list instead.
        settings.edit().putBoolean("use_service", false).commit();
        c.pause().resume();
        assertEquals(R.drawable.btn_preset, resId(button.getBackground()));
        click(m, R.id.btnPreset);
        assertEquals(preset.class.getName(), startedClass(m));
    }

    private static String art(View button) {
        // The shadow bitmap keeps a text description of what was drawn into it, including resource
        // names, so contains shows which images were layered.
        return shadowOf(((BitmapDrawable) button.getBackground()).getBitmap()).getDescription();
    }

    // ---- Rules the jobs rest on ----

    @Test
    public void ringNotiSystemStayPutOutsideNormalModeAndTheirBarsReEnable() {
        // Vibrate mode is set before the start. The ring, noti and system bars start disabled
        // while the media, in-call and alarm bars stay enabled.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        main m = Robolectric.buildActivity(main.class).setup().get();
        int[] ringerBars = {R.id.rs, R.id.ns, R.id.ss};
        for (int id : ringerBars) assertFalse(m.findViewById(id).isEnabled());
        for (int id : new int[] {R.id.ms, R.id.is, R.id.as}) assertTrue(m.findViewById(id).isEnabled());
        SeekBar ring = m.findViewById(R.id.rs);
        // A tap on a disabled bar changes nothing, so ring stays 0.
        tap(ring, 7);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));

        // Normal enables the bars and a tap sets ring to 7; silent and vibrate disable them again.
        click(m, R.id.normal);
        for (int id : ringerBars) assertTrue(m.findViewById(id).isEnabled());
        tap(ring, 7);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_RING));
        click(m, R.id.silent);
        for (int id : ringerBars) assertFalse(m.findViewById(id).isEnabled());
        click(m, R.id.normal);
        click(m, R.id.vibe);
        for (int id : ringerBars) assertFalse(m.findViewById(id).isEnabled());

        // In the button layout in vibrate mode, the minus and plus buttons for ring, system and
        // noti must leave those streams alone.
        main buttons = start("1").get();
        click(buttons, R.id.rm);
        click(buttons, R.id.sp);
        click(buttons, R.id.np);
        // Outside normal mode ring reads 0. Once normal is set it reads 7 again, so rm did not
        // lower it, and system and noti stayed at 0 instead of rising.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        // Media's plus still works outside normal mode.
        click(buttons, R.id.mp);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void silentAllMutesMediaAlarmInCallWhileAlarmAutoMuteActsAlone() {
        settings.edit().putBoolean("silent_all", true).putBoolean("alarm_automute", true).commit();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 4, 0);
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0);
        audio.setStreamVolume(AudioManager.STREAM_RING, 6, 0);
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        main m = c.get();
        // silent_all mutes media, alarm and in-call together.
        click(m, R.id.silent);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        // Normal unmutes all three to their earlier levels and leaves ring at 6.
        click(m, R.id.normal);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

        // pause and resume make main reload the settings.
        settings.edit().putBoolean("silent_all", false).commit();
        c.pause().resume();
        // Without silent_all, vibrate mutes only alarm through alarm_automute, and media keeps 5.
        click(m, R.id.vibe);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(m, R.id.normal);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void normalRestoresSavedVolumesAndDisabledAutoVibrateKeepsVibrateSettings() {
        settings.edit().putBoolean("vol_restore", true).putBoolean("disable_autovib", true).commit();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        main m = start("2").get();
        // Notification vibrate is set to 2 through its dialog before silent is chosen.
        click(m, R.id.noti);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        click(m, R.id.silent);
        // With auto-vibrate disabled, silent keeps notification vibrate at 2. In silent mode that
        // setting shows the on image, while the ring one shows off.
        assertEquals(2, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
        assertEquals(R.drawable.vibemode_on_green, image(m, R.id.vibemode_noti1));
        assertEquals(R.drawable.vibemode_off, image(m, R.id.vibemode_ring1));

        // Media is moved away from the saved 5. vol_restore brings it back on normal, and the bar
        // follows.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
        click(m, R.id.normal);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(5, ((SeekBar) m.findViewById(R.id.ms)).getProgress());
        assertEquals(R.drawable.vibemode_off, image(m, R.id.vibemode_noti1));
        // Vibrate mode also leaves both vibrate settings as they were.
        click(m, R.id.vibe);
        assertEquals(2, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
        assertEquals(0, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
    }

    @Test
    public void lockItemTogglesItsTextIsSavedOnQuitAndHelpShowsOnlyWithoutService() {
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        main m = c.get();
        // Item 1's title says lock until it is picked, then unlock; each pick flips it.
        assertEquals(app.getString(R.string.menu_vol_lock), menu(m).findItem(1).getTitle().toString());
        m.onOptionsItemSelected(menu(m).findItem(1));
        Menu unlocked = menu(m);
        assertEquals(app.getString(R.string.menu_vol_unlock), unlocked.findItem(1).getTitle().toString());
        m.onOptionsItemSelected(unlocked.findItem(1));
        assertEquals(app.getString(R.string.menu_vol_lock), menu(m).findItem(1).getTitle().toString());
        // A third pick leaves it locked, and pausing after back saves Locked as true and starts
        // the service.
        m.onOptionsItemSelected(menu(m).findItem(1));
        key(m, KeyEvent.KEYCODE_BACK);
        c.pause();
        assertTrue(sound.getBoolean("Locked", false));
        assertNotNull(shadowOf(app).getNextStartedService());

        // Without the service, items 1 to 3 vanish and help item 7 appears.
        settings.edit().putBoolean("use_service", false).commit();
        ActivityController<main> noService = start("2");
        Menu menu = menu(noService.get());
        assertNull(menu.findItem(1));
        assertNull(menu.findItem(2));
        assertNull(menu.findItem(3));
        noService.get().onOptionsItemSelected(menu.findItem(7));
        Intent help = shadowOf(noService.get()).getNextStartedActivity();
        // Help opens an ACTION_VIEW intent on the url_help string.
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(app.getString(R.string.url_help), help.getDataString());
        noService.pause().resume();
        // STREAM is removed to show that quitting without the service still writes it.
        sound.edit().remove("STREAM").commit();
        key(noService.get(), KeyEvent.KEYCODE_BACK);
        noService.pause();
        assertEquals("3", sound.getString("STREAM", null));
        // The earlier service start was already taken by getNextStartedService, so null here means
        // no service was started this time.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void ownScreensDoNotQuitButHomeDoes() {
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        main m = c.get();
        // Opening the preferences screen and then leaving counts as staying in the app, so there
        // is no service and no saved STREAM.
        m.onOptionsItemSelected(menu(m).findItem(6));
        c.userLeaving().pause();
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(sound.getString("STREAM", null));

        // After resuming, leaving with no own screen started counts as going home, so main saves
        // and starts the service.
        c.resume().userLeaving().pause();
        assertEquals(VolumeControlService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("3", sound.getString("STREAM", null));
    }

    @Test
    public void colourInButtonLayoutRecoloursInPlaceAndHomeStillQuits() {
        // Button layout.
        ActivityController<main> c = start("1");
        main m = c.get();
        m.onOptionsItemSelected(menu(m).findItem(4));
        // In this layout colour item 7 recolours in place. main neither finishes nor restarts, and
        // the gauges, mute images and mode buttons turn pink, with COLOR saved as 7.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        assertFalse(m.isFinishing());
        assertNull(shadowOf(m).getNextStartedActivity());
        assertEquals(R.drawable.gauge_pink, image(m, R.id.g12));
        assertEquals(R.drawable.mute_pink, image(m, R.id.mute_alarm1));
        assertEquals(R.drawable.norm_on_pink, resId(m.findViewById(R.id.normal).getBackground()));
        assertEquals("7", sound.getString("COLOR", null));
        // Home still quits after the recolour.
        c.userLeaving().pause();
        assertEquals(VolumeControlService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void dialIgnoresCentreAndOutsideStopsItsLogoAtZeroAndHidesItWhenOff() {
        // STREAM 4 puts the dial on alarm, which is set to 1.
        sound.edit().putString("STREAM", "4").commit();
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        ActivityController<main> c = start("0");
        main m = c.get();
        float d = m.getResources().getDisplayMetrics().density;
        float[] centre = dialCentre(m);
        // A touch on the ring followed by moves into the centre zone and beyond the dial's edge
        // must change nothing.
        touch(m, MotionEvent.ACTION_DOWN, centre[0] + 70 * d, centre[1]);
        touch(m, MotionEvent.ACTION_MOVE, centre[0], centre[1] - 5 * d); // centre zone
        touch(m, MotionEvent.ACTION_MOVE, centre[0], centre[1] - 105 * d); // above the dial
        // A 20-degree turn is too small for a step, so alarm stays at 1.
        drag(m, 0, 20); // less than dialsense
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        // Each quarter turn is one step and turns the logo 30 degrees. At 0, further lowering
        // neither changes the volume nor turns the logo.
        drag(m, 0, 90); // logo -30, at 0
        drag(m, 90, 180); // at 0: the logo stays
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        // Two raising turns bring alarm from 0 to 2 and the logo to 30, which quitting saves as
        // rotateDeg.
        drag(m, 180, 90); // logo 0
        drag(m, 90, 0); // logo 30
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(View.VISIBLE, m.findViewById(R.id.dial_logo).getVisibility());
        key(m, KeyEvent.KEYCODE_BACK);
        c.pause().stop().destroy();
        assertEquals(30, sound.getInt("rotateDeg", -1));

        // dial_onoff set to false removes the logo from the layout.
        settings.edit().putBoolean("dial_onoff", false).commit();
        assertEquals(View.GONE, start("0").get().findViewById(R.id.dial_logo).getVisibility());
    }

    @Test
    public void dialRingNotiButtonsSelectFirstThenOpenTheVibrateDialog() {
        sound.edit().putString("STREAM", "3").commit();
        main m = start("0").get();
        // The vibrate image is gone while the dial shows media.
        assertEquals(View.GONE, m.findViewById(R.id.vibemode).getVisibility());
        // The first click on ring only selects it and shows its vibrate image, with no dialog yet.
        click(m, R.id.ring);
        assertEquals(app.getString(R.string.ring), text(m, R.id.text));
        assertEquals(View.VISIBLE, m.findViewById(R.id.vibemode).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A second click on the selected button opens the ring vibrate dialog.
        click(m, R.id.ring);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(app.getString(R.string.vib_ring), dialog.getTitle().toString());
        dialog.clickOnItem(1);
        assertEquals(R.drawable.vibemode_on_green, image(m, R.id.vibemode));

        // Noti follows the same two-click rule. Selecting it turns ring off and shows noti's
        // vibrate state, which is off here.
        click(m, R.id.noti);
        assertEquals(app.getString(R.string.noti), text(m, R.id.text));
        assertEquals(R.drawable.ring_off, image(m, R.id.ring));
        assertEquals(R.drawable.vibemode_off, image(m, R.id.vibemode));
        click(m, R.id.noti);
        assertEquals(app.getString(R.string.vib_noti),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void dialGaugeStaysOnTheCurrentStreamAfterEachRingerButton() {
        // Media at its maximum is the dial's stream; with default settings the ringer buttons must
        // not move the gauge to another stream or level.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
        sound.edit().putString("STREAM", "3").commit();
        main m = start("0").get();
        View gauge = m.findViewById(R.id.gauge);
        // full is the gauge padding at 15/15.
        int full = gauge.getPaddingRight();
        for (int id : new int[] {R.id.silent, R.id.vibe, R.id.normal}) {
            click(m, id);
            assertEquals("15/15", text(m, R.id.text_value));
            assertEquals(full, gauge.getPaddingRight());
        }
    }
}
