/*
 * Drives the app's three home-screen widget providers and its settings screen the way a widget
 * host and a user would. It then checks the result in Robolectric's shadowed audio, alarm,
 * preference and widget-host state. Tests place widgets through the shadow AppWidgetManager, open
 * configure screens from the provider metadata, pick list entries and tap widget views through the
 * private helpers. They read drawn icons back by the resource each was loaded from. Each helper
 * that triggers work ends by idling the main looper, so broadcasts and posted redraws have run
 * before the next assertion.
 */
package com.priroRex;

import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;
import static android.media.AudioManager.RINGER_MODE_NORMAL;
import static android.media.AudioManager.RINGER_MODE_SILENT;
import static android.media.AudioManager.RINGER_MODE_VIBRATE;
import static android.media.AudioManager.STREAM_ALARM;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_NOTIFICATION;
import static android.media.AudioManager.STREAM_RING;
import static android.media.AudioManager.STREAM_SYSTEM;
import static android.media.AudioManager.STREAM_VOICE_CALL;
import static android.media.AudioManager.VIBRATE_SETTING_OFF;
import static android.media.AudioManager.VIBRATE_SETTING_ON;
import static android.media.AudioManager.VIBRATE_TYPE_RINGER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The 4x1, 1x1 and silent widgets as the widget host drives them, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsSettingsTest {

    /**
     * JUnit builds a fresh instance for each test, so these handles are fetched again against the
     * application Robolectric resets per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager host = AppWidgetManager.getInstance(app);
    private final AudioManager audio = app.getSystemService(AudioManager.class);

    // ---- job 1: 4x1 widget ----

    @Test
    public void widget4x1ConfiguredDrawsLevelsCyclesTheRingerAndOpensMain() throws Exception {
        // These levels feed the media and ring icons checked below, where 15 shows as p100 and 4
        // as p60.
        audio.setStreamVolume(STREAM_MUSIC, 15, 0);
        audio.setStreamVolume(STREAM_RING, 4, 0);
        // createWidget allocates an id and has the provider draw the given layout; getViewFor
        // later returns the latest drawing.
        int id = shadowOf(host).createWidget(WidgetProvider.class, R.layout.widget4x1);
        WidgetSetting setting = (WidgetSetting) configure(WidgetProvider.class, id);
        // The index is the list position, not the stored value: interval index 3 shows as "1 hour"
        // and later as a 3,600,000 ms repeat.
        choose(setting, "interval", 3);
        choose(setting, "color", 1);
        choose(setting, "bgColor", 1);
        choose(setting, "style", 1);
        assertEquals("1 hour", setting.findPreference("interval").getSummary());
        // Pressing create finishes the configure screen with RESULT_OK and the id, schedules the
        // refresh alarm and draws the widget.
        click(setting, "create");

        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals(id, shadowOf(setting).getResultIntent().getIntExtra(EXTRA_APPWIDGET_ID, -1));
        assertTrue(setting.isFinishing());
        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // ELAPSED_REALTIME repeats on time since boot without waking the device, so wall-clock
        // changes do not move it.
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
        assertEquals(60 * 60 * 1000L, alarm.interval);
        View widget = shadowOf(host).getViewFor(id);
        // Background and colour index 1 select the w_bg_bk background, the logo_bk logo and red
        // level bars.
        assertEquals(R.drawable.w_bg_bk, icon(widget, R.id.bg));
        assertEquals(R.drawable.logo_bk, icon(widget, R.id.logo));
        assertEquals(R.drawable.p100_red, icon(widget, R.id.media));
        assertEquals(R.drawable.p60_red, icon(widget, R.id.ring));
        // Notification volume was never raised, so its bar is the colourless p00.
        assertEquals(R.drawable.p00, icon(widget, R.id.noti));
        assertEquals(R.drawable.widget_mode_norm, icon(widget, R.id.mode));

        // Only the mode button cycles the ringer, here from normal to vibrate; the view is fetched
        // again because the provider redraws it.
        tap(widget.findViewById(R.id.mode));
        assertEquals(RINGER_MODE_VIBRATE, audio.getRingerMode());
        widget = shadowOf(host).getViewFor(id);
        assertEquals(R.drawable.widget_mode_vibe, icon(widget, R.id.mode));
        // A tap anywhere else on the widget opens main instead of touching the ringer.
        tap(widget);
        assertEquals(main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- job 2: 1x1 widget ----

    @Test
    public void widget1x1ConfiguresOneWidgetAndShowsItsRingerButton() throws Exception {
        audio.setStreamVolume(STREAM_MUSIC, 15, 0);
        // An unconfigured neighbour is placed first to show that configuring id leaves that
        // neighbour on the level-dot style.
        int other = shadowOf(host).createWidget(WidgetProvider1x1.class, R.layout.widget1x1);
        int id = shadowOf(host).createWidget(WidgetProvider1x1.class, R.layout.widget1x1);
        WidgetSetting1x1 setting = (WidgetSetting1x1) configure(WidgetProvider1x1.class, id);
        choose(setting, "color1x1", 2);
        choose(setting, "style1x1", 1);
        assertEquals("Ringer mode", setting.findPreference("style1x1").getSummary());
        click(setting, "create1x1");

        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals(id, shadowOf(setting).getResultIntent().getIntExtra(EXTRA_APPWIDGET_ID, -1));
        // 1x1 settings are saved per widget by appending the id to each key, e.g. style7 for
        // widget 7.
        SharedPreferences saved = app.getSharedPreferences("PrefWidget1x1", 0);
        assertEquals(1, saved.getInt("style" + id, -1));
        assertEquals(2, saved.getInt("color" + id, -1));
        View widget = shadowOf(host).getViewFor(id);
        assertEquals(R.drawable.w_bg_wh, icon(widget, R.id.bg));
        assertEquals(R.drawable.widget_mode_norm_grn, icon(widget, R.id.mode));
        // The neighbour still shows media as full blue dots and ring as the empty p00_dot.
        View dots = shadowOf(host).getViewFor(other);
        assertEquals(R.drawable.p100_dot_blue, icon(dots, R.id.media));
        assertEquals(R.drawable.p00_dot, icon(dots, R.id.ring));

        // On a ringer-mode 1x1 the whole widget is the button, so tapping its root cycles the
        // ringer, while the same tap on the dot widget opens main.
        tap(widget);
        assertEquals(RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(R.drawable.widget_mode_vibe_grn, icon(shadowOf(host).getViewFor(id), R.id.mode));
        tap(dots);
        assertEquals(main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- job 3: silent widget ----

    @Test
    public void silentWidgetSilencesEverythingAndTheNextTapRestores() {
        // Each stream gets its own level so that a restore which mixed up two streams would show;
        // the loop index is the stream constant, 0 to 5.
        int[] levels = {3, 2, 4, 9, 5, 3}; // in-call, system, ring, media, alarm, notification
        for (int stream = 0; stream < 6; stream++) audio.setStreamVolume(stream, levels[stream], 0);
        audio.setVibrateSetting(VIBRATE_TYPE_RINGER, VIBRATE_SETTING_ON);
        // With vol_restore on, the second tap must put the saved levels back instead of leaving
        // them at zero.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("vol_restore", true).commit();
        SharedPreferences sound = app.getSharedPreferences("PrefSound", 0);
        // LockedValue 13 is expected to move to StoredLockedValue while silenced and come back
        // afterwards.
        sound.edit().putInt("LockedValue", 13).commit();
        int id = shadowOf(host).createWidget(SilentWidget.class, R.layout.widget1x1_mode);
        // Both instances share one state: silencing from id must redraw other, and tapping other
        // must restore what id silenced.
        int other = shadowOf(host).createWidget(SilentWidget.class, R.layout.widget1x1_mode);
        assertEquals(R.drawable.ws_bg_si, icon(shadowOf(host).getViewFor(id), R.id.bg));
        assertEquals(R.drawable.widget_mode_norm_grn, icon(shadowOf(host).getViewFor(id), R.id.mode));

        tap(shadowOf(host).getViewFor(id));
        assertEquals(RINGER_MODE_SILENT, audio.getRingerMode());
        for (int stream = 0; stream < 6; stream++) assertEquals(0, audio.getStreamVolume(stream));
        // Full silence also switches ringer vibration off, and modSaved records the silent mode.
        assertEquals(VIBRATE_SETTING_OFF, audio.getVibrateSetting(VIBRATE_TYPE_RINGER));
        assertEquals(13, sound.getInt("StoredLockedValue", -1));
        assertEquals(0, sound.getInt("LockedValue", -1));
        assertEquals(RINGER_MODE_SILENT, sound.getInt("modSaved", -1));
        assertEquals(R.drawable.widget_mode_silent_red, icon(shadowOf(host).getViewFor(other), R.id.mode));

        tap(shadowOf(host).getViewFor(other));
        // The restore brings back normal mode, all six levels and vibration, and StoredLockedValue
        // keeps 13 after LockedValue returns.
        assertEquals(RINGER_MODE_NORMAL, audio.getRingerMode());
        for (int stream = 0; stream < 6; stream++) assertEquals(levels[stream], audio.getStreamVolume(stream));
        assertEquals(VIBRATE_SETTING_ON, audio.getVibrateSetting(VIBRATE_TYPE_RINGER));
        assertEquals(13, sound.getInt("LockedValue", -1));
        assertEquals(13, sound.getInt("StoredLockedValue", -1));
        assertEquals(R.drawable.widget_mode_norm_grn, icon(shadowOf(host).getViewFor(id), R.id.mode));
    }

    // ---- job 4: settings screen ----

    @Test
    public void settingsFromMainMenuWriteSystemSettingsRingtonesAndShowHelpAndInfo() {
        // Settings open through main's options menu item 6, and the intent main started is used to
        // build editPrefs so it starts exactly as main asked.
        main start = Robolectric.buildActivity(main.class).setup().get();
        RoboMenu menu = new RoboMenu(start);
        start.onPrepareOptionsMenu(menu);
        start.onOptionsItemSelected(menu.findItem(6));
        editPrefs settings = Robolectric.buildActivity(editPrefs.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Only building the screen has written these string defaults; nothing was chosen yet.
        assertEquals("0", prefs.getString("widget_mode", null));
        assertEquals("30", prefs.getString("dialsense", null));

        click(settings, "se_enabled");
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "sound_effects_enabled", -1));
        click(settings, "noti_use_ring");
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "notifications_use_ring_volume", -1));

        // Robolectric's media player knows no sound until told; a device plays any picked tone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Uri tone = Uri.parse("content://media/internal/audio/media/42");
        pickRingtone(settings, "ring", tone);
        assertEquals(tone, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        // Any NUL characters in the summary are dropped before comparing.
        assertEquals("42", settings.ringPref.getSummary().toString().replace("\0", ""));
        Uri sound = Uri.parse("content://media/internal/audio/media/43");
        pickRingtone(settings, "noti", sound);
        assertEquals(sound, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals("43", settings.notiPref.getSummary().toString().replace("\0", ""));

        // use_service starts checked, so this click turns it off and raises the caution dialog.
        click(settings, "use_service");
        assertEquals(app.getString(R.string.caution), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // guide opens the help address from resources with ACTION_VIEW, and info shows its dialog.
        click(settings, "guide");
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(Uri.parse(app.getString(R.string.url_help)), help.getData());
        click(settings, "info");
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.infoTitle), shadowOf(info).getTitle());
        assertTrue(info.isShowing());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void widgetModeChosenInSettingsDecidesHowTheRingerButtonCycles() {
        // The 4x1's style lives in PrefWidget for all 4x1 widgets, unlike the per-id keys of the
        // 1x1.
        app.getSharedPreferences("PrefWidget", 0).edit().putInt("Style", 1).commit();
        int id = shadowOf(host).createWidget(WidgetProvider.class, R.layout.widget4x1_mode);
        editPrefs settings = Robolectric.buildActivity(editPrefs.class).setup().get();
        // Ringer modes print as their constants, 0 silent, 1 vibrate, 2 normal; from normal, mode
        // 0 cycles vibrate, silent, normal, mode 1 toggles vibrate and normal, and mode 2 toggles
        // silent and normal.
        String[] expected = {"1 0 2", "1 2 1", "0 2 0"};
        for (int mode = 0; mode < 3; mode++) {
            choose(settings, "widget_mode", mode);
            StringBuilder seen = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                tap(shadowOf(host).getViewFor(id).findViewById(R.id.mode));
                seen.append(i == 0 ? "" : " ").append(audio.getRingerMode());
                // Entering vibrate through mode 0 must also switch ringer vibration on.
                if (i == 0 && mode == 0) {
                    assertEquals(VIBRATE_SETTING_ON, audio.getVibrateSetting(VIBRATE_TYPE_RINGER));
                }
            }
            assertEquals("widget_mode " + mode, expected[mode], seen.toString());
            // Each mode starts again from normal so that its three taps are comparable.
            audio.setRingerMode(RINGER_MODE_NORMAL);
        }
        // widget_mode is left at 2, so the next tap silences and, with vol_restore on, the one
        // after brings ring volume back to 5.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("vol_restore", true).commit();
        audio.setStreamVolume(STREAM_RING, 5, 0);
        tap(shadowOf(host).getViewFor(id).findViewById(R.id.mode));
        assertEquals(RINGER_MODE_SILENT, audio.getRingerMode());
        tap(shadowOf(host).getViewFor(id).findViewById(R.id.mode));
        assertEquals(RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(5, audio.getStreamVolume(STREAM_RING));
        // A ringer change made outside the widget reaches it only through the system broadcast,
        // which must redraw the mode icon.
        audio.setRingerMode(RINGER_MODE_SILENT);
        app.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        idle();
        assertEquals(R.drawable.widget_mode_silent, icon(shadowOf(host).getViewFor(id), R.id.mode));
    }

    @Test
    public void silentWidgetIsRedOnlyWhenAllStreamsAreZeroWithoutVibrate() {
        int id = shadowOf(host).createWidget(SilentWidget.class, R.layout.widget1x1_mode);
        // Red means full silence: silent ringer, vibration off and every level at zero, since no
        // stream was raised here.
        audio.setRingerMode(RINGER_MODE_SILENT);
        assertEquals(R.drawable.widget_mode_silent_red, redrawnSilentIcon(id));
        audio.setVibrateSetting(VIBRATE_TYPE_RINGER, VIBRATE_SETTING_ON);
        // Turning vibration on makes the icon blue.
        assertEquals(R.drawable.widget_mode_silent_bl, redrawnSilentIcon(id));
        audio.setVibrateSetting(VIBRATE_TYPE_RINGER, VIBRATE_SETTING_OFF);
        // Any stream above zero also keeps it blue.
        audio.setStreamVolume(STREAM_MUSIC, 3, 0);
        assertEquals(R.drawable.widget_mode_silent_bl, redrawnSilentIcon(id));
        // A tap from the blue silent icon silences fully rather than restoring.
        tap(shadowOf(host).getViewFor(id));
        assertEquals(RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(0, audio.getStreamVolume(STREAM_MUSIC));
        assertEquals(R.drawable.widget_mode_silent_red, icon(shadowOf(host).getViewFor(id), R.id.mode));
        audio.setRingerMode(RINGER_MODE_VIBRATE);
        // Vibrate mode draws its own blue icon.
        assertEquals(R.drawable.widget_mode_vibe_bl, redrawnSilentIcon(id));
    }

    @Test
    public void levelIconsRoundToTenthsOn4x1AndToSixthsOn1x1InTheChosenColour() {
        // Music 15 drew p100 in the first test, so 7 is about 0.47 of full and shows as p50 on the
        // 4x1, but as p30 dots on the 1x1.
        audio.setStreamVolume(STREAM_MUSIC, 7, 0);
        audio.setStreamVolume(STREAM_RING, 1, 0);
        audio.setStreamVolume(STREAM_ALARM, 7, 0);
        audio.setStreamVolume(STREAM_SYSTEM, 3, 0);
        audio.setStreamVolume(STREAM_VOICE_CALL, 6, 0);
        // Colour 10 selects orange for both kinds of widget.
        app.getSharedPreferences("PrefWidget", 0).edit().putInt("Color", 10).commit();
        View wide = shadowOf(host).getViewFor(shadowOf(host).createWidget(WidgetProvider.class, R.layout.widget4x1));
        assertEquals(R.drawable.p50_orange, icon(wide, R.id.media));
        assertEquals(R.drawable.p10_orange, icon(wide, R.id.ring));
        assertEquals(R.drawable.p00, icon(wide, R.id.noti));
        assertEquals(R.drawable.p90_orange, icon(wide, R.id.incall));
        assertEquals(R.drawable.p100_orange, icon(wide, R.id.alarm));
        assertEquals(R.drawable.p40_orange, icon(wide, R.id.system));

        int id = shadowOf(host).createWidget(WidgetProvider1x1.class, R.layout.widget1x1);
        // The 1x1 reads colour from its per-id key, so it is written once the id exists and
        // applied by the cb.action.UPDATE broadcast.
        app.getSharedPreferences("PrefWidget1x1", 0).edit().putInt("color" + id, 10).commit();
        app.sendBroadcast(new Intent("cb.action.UPDATE"));
        idle();
        View dots = shadowOf(host).getViewFor(id);
        assertEquals(R.drawable.p30_dot_orange, icon(dots, R.id.media));
        assertEquals(R.drawable.p10_dot_orange, icon(dots, R.id.ring));
        assertEquals(R.drawable.p00_dot, icon(dots, R.id.noti));
        assertEquals(R.drawable.p50_dot_orange, icon(dots, R.id.incall));
        assertEquals(R.drawable.p100_dot_orange, icon(dots, R.id.alarm));
        assertEquals(R.drawable.p30_dot_orange, icon(dots, R.id.system));
    }

    @Test
    public void widget1x1KeysArePerWidgetStartFromTheLastChoiceAndGoOnDelete() throws Exception {
        int first = shadowOf(host).createWidget(WidgetProvider1x1.class, R.layout.widget1x1);
        WidgetSetting1x1 setting = (WidgetSetting1x1) configure(WidgetProvider1x1.class, first);
        choose(setting, "interval1x1", 2);
        choose(setting, "style1x1", 1);
        click(setting, "create1x1");
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // A ringer-mode 1x1 has no levels to refresh, so no alarm is scheduled.
        assertNull("no alarm for a ringer-mode 1x1", shadowOf(alarms).peekNextScheduledAlarm());

        int second = shadowOf(host).createWidget(WidgetProvider1x1.class, R.layout.widget1x1);
        setting = (WidgetSetting1x1) configure(WidgetProvider1x1.class, second);
        // The second configure screen opens with the first widget's choices: interval index 2 ("30
        // minutes") and ringer mode.
        assertEquals("30 minutes", setting.findPreference("interval1x1").getSummary());
        assertEquals("Ringer mode", setting.findPreference("style1x1").getSummary());
        choose(setting, "style1x1", 0);
        click(setting, "create1x1");
        // Once the second widget uses the level style, its 30-minute refresh is scheduled.
        assertEquals(30 * 60 * 1000L, shadowOf(alarms).getNextScheduledAlarm().interval);
        assertEquals(R.drawable.widget_mode_norm_bl, icon(shadowOf(host).getViewFor(first), R.id.mode));
        assertNotNull(shadowOf(host).getViewFor(second).findViewById(R.id.media));

        // The delete broadcast is addressed to the provider component, as the host sends it.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(new ComponentName(app, WidgetProvider1x1.class)).putExtra(EXTRA_APPWIDGET_ID, first));
        idle();
        SharedPreferences saved = app.getSharedPreferences("PrefWidget1x1", 0);
        // Only the deleted widget's four keys go; the survivor keeps its keys, and style_last
        // holds the most recent choice, 0.
        for (String key : new String[] {"interval", "color", "bgColor", "style"}) {
            assertFalse(key + first, saved.contains(key + first));
            assertTrue(key + second, saved.contains(key + second));
        }
        assertEquals(0, saved.getInt("style_last", -1));
    }

    @Test
    public void widget4x1SetToNoIntervalStopsItsAlarm() throws Exception {
        int id = shadowOf(host).createWidget(WidgetProvider.class, R.layout.widget4x1);
        WidgetSetting setting = (WidgetSetting) configure(WidgetProvider.class, id);
        // Interval index 1 schedules a refresh, and re-configuring the same id with index 0
        // cancels it.
        choose(setting, "interval", 1);
        click(setting, "create");
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        setting = (WidgetSetting) configure(WidgetProvider.class, id);
        choose(setting, "interval", 0);
        click(setting, "create");
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void eachWidgetIsStillOfferedAfterItsLastInstanceGoes() {
        PackageManager packages = app.getPackageManager();
        // The host sends ENABLED for a provider's first instance and DISABLED after its last;
        // disabling must not switch the component off, so it stays offered.
        for (Class<?> provider : new Class<?>[] {WidgetProvider.class, WidgetProvider1x1.class, SilentWidget.class}) {
            ComponentName component = new ComponentName(app, provider);
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(component));
            idle();
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(component));
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(component));
            idle();
            assertTrue(provider.getSimpleName(),
                    packages.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        }
    }

    @Test
    public void presetStyleButtonsOpenTheQuickPresetWindow() {
        // Style 2 gives both widget kinds a preset button that opens presetQuick instead of
        // cycling the ringer.
        app.getSharedPreferences("PrefWidget", 0).edit().putInt("Style", 2).putInt("BgColor", 2).commit();
        app.getSharedPreferences("PrefSound", 0).edit().putInt("preset_icon_latest", 3).commit();
        int wide = shadowOf(host).createWidget(WidgetProvider.class, R.layout.widget4x1_mode_tr);
        int small = shadowOf(host).createWidget(WidgetProvider1x1.class, R.layout.widget1x1);
        app.getSharedPreferences("PrefWidget1x1", 0).edit().putInt("style" + small, 2).commit();
        app.sendBroadcast(new Intent("cb.action.UPDATE"));
        idle();

        View mode = shadowOf(host).getViewFor(wide).findViewById(R.id.mode);
        // That button is drawn from a bitmap, not a resource, so icon() cannot read it and only
        // the bitmap's presence is checked.
        assertNotNull(((BitmapDrawable) ((ImageView) mode).getDrawable()).getBitmap());
        assertEquals(R.drawable.p00, icon(shadowOf(host).getViewFor(wide), R.id.bg));
        tap(mode);
        assertEquals(presetQuick.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        View button = shadowOf(host).getViewFor(small);
        assertNotNull(((BitmapDrawable) ((ImageView) button.findViewById(R.id.mode)).getDrawable()).getBitmap());
        tap(button);
        assertEquals(presetQuick.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsCheckboxesMirrorAndWriteTheSystemSettings() {
        // Opening the screen reads both checkboxes from Settings.System, and each click writes the
        // new state back as 1 or 0.
        Settings.System.putInt(app.getContentResolver(), "notifications_use_ring_volume", 1);
        Settings.System.putInt(app.getContentResolver(), "sound_effects_enabled", 0);
        editPrefs settings = Robolectric.buildActivity(editPrefs.class).setup().get();
        assertTrue(settings.notiRingPref.isChecked());
        assertFalse(settings.soundEffectPref.isChecked());
        click(settings, "noti_use_ring");
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "notifications_use_ring_volume", -1));
        click(settings, "se_enabled");
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "sound_effects_enabled", -1));
        click(settings, "se_enabled");
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "sound_effects_enabled", -1));
    }

    @Test
    public void serviceCautionShowsOnlyWhenTurningTheServiceOffAndMainFollows() {
        editPrefs settings = Robolectric.buildActivity(editPrefs.class).setup().get();
        assertTrue(settings.useServicePref.isChecked());
        click(settings, "use_service");
        AlertDialog caution = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.use_service_dialog), shadowOf(caution).getMessage());
        // Counting shown dialogs proves that turning the service back on shows nothing and turning
        // it off again shows a new caution.
        int shown = ShadowDialog.getShownDialogs().size();
        click(settings, "use_service");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        click(settings, "use_service");
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        // With the service left off after three clicks, main's menu offers item 7 and not item 2.
        main start = Robolectric.buildActivity(main.class).setup().get();
        RoboMenu menu = new RoboMenu(start);
        start.onPrepareOptionsMenu(menu);
        assertNotNull(menu.findItem(7));
        assertNull(menu.findItem(2));
    }

    @Test
    public void settingsScreenHoldsEveryKeyTheCodeReadsWithTheCodesDefault() {
        // Setting up the screen is what writes the defaults checked here.
        Robolectric.buildActivity(editPrefs.class).setup();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        for (String key : new String[] {"use_service", "dial_onoff", "play_sound", "lock_icon", "noti_schedule", "modLocked"}) {
            // These keys default to true.
            assertTrue(key, prefs.getBoolean(key, false));
        }
        for (String key : new String[] {"media_automute", "alarm_automute", "vol_restore", "silent_all", "disable_autovib",
                "use_noti_for_short", "disable_automute", "isLocked_0", "isLocked_1", "isLocked_2", "isLocked_3",
                "isLocked_4", "isLocked_5"}) {
            // contains separates a stored false from a key that was never written.
            assertTrue(key, prefs.contains(key));
            assertFalse(key, prefs.getBoolean(key, true));
        }
        assertEquals("30", prefs.getString("dialsense", null));
        assertEquals("0", prefs.getString("widget_mode", null));
    }

    // ---- driving as the host and the user do ----

    /** Starts the configure activity that the provider's appwidget-provider XML names, as the host does. */
    private PreferenceActivity configure(Class<?> provider, int id) throws Exception {
        PackageManager packages = app.getPackageManager();
        XmlResourceParser xml = packages.getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA)
                .loadXmlMetaData(packages, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        // Skips the prolog up to the root element, whose attributes hold configure.
        while (xml.next() != XmlResourceParser.START_TAG) { }
        String screen = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
        // The configure action and the id tell the screen which widget it sets up; the cast fails
        // if that screen is not a PreferenceActivity.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(app, screen)
                .putExtra(EXTRA_APPWIDGET_ID, id);
        return Robolectric.buildActivity(Class.forName(screen).asSubclass(PreferenceActivity.class), intent)
                .setup().get();
    }

    /** Opens a list preference and picks an entry; the dialog's own dismissal is posted to a window Robolectric never attaches. */
    private static void choose(PreferenceActivity screen, String key, int index) {
        click(screen, key);
        // The click has just opened the list dialog; clickOnItem picks by position, not by value.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.dismiss();
        idle();
    }

    private static void click(PreferenceActivity screen, String key) {
        // performClick with the screen takes the same path as a user tap, including the click
        // listener and any dialog or intent it starts.
        screen.findPreference(key).performClick(screen.getPreferenceScreen());
        idle();
    }

    /** Clicks a ringtone preference and answers its picker with the chosen sound. */
    private static void pickRingtone(PreferenceActivity screen, String key, Uri picked) {
        click(screen, key);
        // The click must have started the ringtone picker for a result; receiveResult answers that
        // request as if the user chose picked.
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
    }

    private int redrawnSilentIcon(int id) {
        // The ringer-change broadcast redraws the widget without a tap, so reading the icon leaves
        // the audio state unchanged.
        app.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        idle();
        return icon(shadowOf(host).getViewFor(id), R.id.mode);
    }

    /** A tap on a widget view: the host sends its pending intent, the receiver runs. */
    private static void tap(View view) {
        // performClick returns true only when a click listener ran, so a view without the widget's
        // pending intent fails here.
        assertTrue(view.performClick());
        idle();
    }

    private static int icon(View widget, int id) {
        // Returns the resource id Robolectric recorded when the drawable was loaded, so tests
        // compare resources rather than pixels.
        return shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so broadcasts, receivers and posted redraws
        // have finished.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
