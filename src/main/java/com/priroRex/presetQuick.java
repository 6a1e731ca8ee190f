/*
 * Shows a grid of twelve preset slots and lets the user fire one with a single tap. On first run
 * it seeds the "PrefPreset" store with three filled presets and blank slots. The filled presets
 * are built from each stream's maximum volume, and an EXIST flag makes the seeding happen only
 * once. onCreate wires each button to its own listener, and onResume rereads names and icon
 * indices every time the screen returns, so edits made in the preset editor opened from the menu
 * show up. activatePreset applies a slot through VolumeController and always closes the screen
 * afterwards.
 */
package com.priroRex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class presetQuick extends Activity {
	/**
	 * Reads stream maxima for the defaults and applies or announces a chosen preset.
	 */
	private VolumeController presetHelper;
	/**
	 * Holds every slot as keys "P<n>_<field>", e.g. P0_name, P0_icon, P0_media; an icon value of 0
	 * marks a slot as empty.
	 */
	private SharedPreferences presetPrefs;
	private SharedPreferences.Editor presetPrefsEditor;
	private int presetCount = 10;
	private boolean ready = false;
	private ImageButton presetIcon0, presetIcon1, presetIcon2, presetIcon3,
			presetIcon4, presetIcon5, presetIcon6, presetIcon7,
			presetIcon8, presetIcon9, presetIcon10, presetIcon11;
	private TextView presetName0, presetName1, presetName2, presetName3, presetName4,
			presetName5, presetName6, presetName7, presetName8,presetName9,
			presetName10,presetName11;
	private boolean busy = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.preset_quick);
		// Blurs whatever is behind this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

		presetHelper = new VolumeController(this);

		presetPrefs = getSharedPreferences("PrefPreset", MODE_PRIVATE);
		// One editor serves the whole seeding block; its puts are held back until commit.
		presetPrefsEditor = presetPrefs.edit();

		// EXIST is 1 once defaults have been written, so later launches keep whatever the user has
		// changed.
		if (presetPrefs.getInt("EXIST", 0) != 1) {

			presetPrefsEditor.putInt("EXIST", 1);

			// populate default preset values;
			presetPrefsEditor.putString("P0_name", getString(R.string.sunday));
			// Icon values are indices into ResourceIds.presetIcons, so each must lie inside that
			// array; any nonzero value also marks the slot as filled.
			presetPrefsEditor.putInt("P0_icon", 3);
			presetPrefsEditor
					.putInt("P0_media", presetHelper.getMaxVolume(AudioManager.STREAM_MUSIC));
			presetPrefsEditor
					.putInt("P0_ring", presetHelper.getMaxVolume(AudioManager.STREAM_RING));
			presetPrefsEditor.putInt("P0_noti",
					presetHelper.getMaxVolume(AudioManager.STREAM_NOTIFICATION));
			presetPrefsEditor
					.putInt("P0_incall", presetHelper.getMaxVolume(AudioManager.STREAM_VOICE_CALL));
			// Slot 0 silences the alarm stream while raising the other streams to their maximum.
			presetPrefsEditor.putInt("P0_alarm", 0);
			presetPrefsEditor
					.putInt("P0_system", presetHelper.getMaxVolume(AudioManager.STREAM_SYSTEM));
			presetPrefsEditor.putBoolean("P0_vibring", true);
			presetPrefsEditor.putBoolean("P0_vibnoti", true);

			presetPrefsEditor.putString("P1_name", getString(R.string.work));
			presetPrefsEditor.putInt("P1_icon", 6);
			presetPrefsEditor.putInt("P1_media", 0);
            presetPrefsEditor.putInt("P1_ring", presetHelper.getMaxVolume(AudioManager.STREAM_RING));
            presetPrefsEditor.putInt("P1_noti", presetHelper.getMaxVolume(AudioManager.STREAM_NOTIFICATION));
			presetPrefsEditor.putInt("P1_incall",
					presetHelper.getMaxVolume(AudioManager.STREAM_VOICE_CALL));
            presetPrefsEditor
                    .putInt("P1_alarm", presetHelper.getMaxVolume(AudioManager.STREAM_ALARM));
            presetPrefsEditor
                    .putInt("P1_system", 0);
			presetPrefsEditor.putBoolean("P1_vibring", false);
			presetPrefsEditor.putBoolean("P1_vibnoti", false);

			presetPrefsEditor.putString("P2_name", getString(R.string.school));
			presetPrefsEditor.putInt("P2_icon", 2);
			// Integer division rounds down, e.g. a maximum of 15 gives 5 and a maximum of 7 gives
			// 2; a maximum below 3 gives 0.
			presetPrefsEditor.putInt("P2_media",
					presetHelper.getMaxVolume(AudioManager.STREAM_MUSIC) / 3);
			presetPrefsEditor.putInt("P2_ring",
					presetHelper.getMaxVolume(AudioManager.STREAM_RING) / 3);
			presetPrefsEditor
					.putInt("P2_noti",
							presetHelper.getMaxVolume(AudioManager.STREAM_NOTIFICATION) / 3);
			presetPrefsEditor
					.putInt("P2_incall",
							presetHelper.getMaxVolume(AudioManager.STREAM_VOICE_CALL) / 3);
			presetPrefsEditor.putInt("P2_alarm",
					presetHelper.getMaxVolume(AudioManager.STREAM_ALARM) / 3);
			presetPrefsEditor.putInt("P2_system",
					presetHelper.getMaxVolume(AudioManager.STREAM_SYSTEM) / 3);
			presetPrefsEditor.putBoolean("P2_vibring", true);
			presetPrefsEditor.putBoolean("P2_vibnoti", true);

			// Writes slots 3 to 8 as blank with icon 0; slots never written read back as an empty
			// name and icon 0 through the defaults passed to getString and getInt, so they also
			// count as empty.
			for (int i = 3; i < 9; i++) {
				presetPrefsEditor.putString("P" + i + "_name", "");
				presetPrefsEditor.putInt("P" + i + "_icon", 0);
				presetPrefsEditor.putInt("P" + i + "_media", 0);
				presetPrefsEditor.putInt("P" + i + "_ring", 0);
				presetPrefsEditor.putInt("P" + i + "_noti", 0);
				presetPrefsEditor.putInt("P" + i + "_incall", 0);
				presetPrefsEditor.putInt("P" + i + "_alarm", 0);
				presetPrefsEditor.putInt("P" + i + "_system", 0);
				presetPrefsEditor.putBoolean("P" + i + "_vibring", false);
				presetPrefsEditor.putBoolean("P" + i + "_vibnoti", false);
			}
			// Nothing put above reaches storage until commit writes the batch.
			presetPrefsEditor.commit();
			presetPrefsEditor.commit();
		}

		// Button bN and label tN show slot N-1; each button gets its own listener constructed with
		// this activity.
		presetIcon0 = (ImageButton) findViewById(R.id.b1);
		presetIcon0.setOnClickListener(new QuickPreset0Listener(this));
		presetIcon1 = (ImageButton) findViewById(R.id.b2);
		presetIcon1.setOnClickListener(new QuickPreset1Listener(this));
		presetIcon2 = (ImageButton) findViewById(R.id.b3);
		presetIcon2.setOnClickListener(new QuickPreset2Listener(this));
		presetIcon3 = (ImageButton) findViewById(R.id.b4);
		presetIcon3.setOnClickListener(new QuickPreset3Listener(this));
		presetIcon4 = (ImageButton) findViewById(R.id.b5);
		presetIcon4.setOnClickListener(new QuickPreset4Listener(this));
		presetIcon5 = (ImageButton) findViewById(R.id.b6);
		presetIcon5.setOnClickListener(new QuickPreset5Listener(this));
		presetIcon6 = (ImageButton) findViewById(R.id.b7);
		presetIcon6.setOnClickListener(new QuickPreset6Listener(this));
		presetIcon7 = (ImageButton) findViewById(R.id.b8);
		presetIcon7.setOnClickListener(new QuickPreset7Listener(this));
		presetIcon8 = (ImageButton) findViewById(R.id.b9);
		presetIcon8.setOnClickListener(new QuickPreset8Listener(this));
		presetIcon9 = (ImageButton) findViewById(R.id.b10);
		presetIcon9.setOnClickListener(new QuickPreset9Listener(this));
		presetIcon10 = (ImageButton) findViewById(R.id.b11);
		presetIcon10.setOnClickListener(new QuickPreset10Listener(this));
		presetIcon11 = (ImageButton) findViewById(R.id.b12);
		presetIcon11.setOnClickListener(new QuickPreset11Listener(this));

		presetName0 = (TextView) findViewById(R.id.t1);
		presetName1 = (TextView) findViewById(R.id.t2);
		presetName2 = (TextView) findViewById(R.id.t3);
		presetName3 = (TextView) findViewById(R.id.t4);
		presetName4 = (TextView) findViewById(R.id.t5);
		presetName5 = (TextView) findViewById(R.id.t6);
		presetName6 = (TextView) findViewById(R.id.t7);
		presetName7 = (TextView) findViewById(R.id.t8);
		presetName8 = (TextView) findViewById(R.id.t9);
		presetName9 = (TextView) findViewById(R.id.t10);
		presetName10 = (TextView) findViewById(R.id.t11);
		presetName11 = (TextView) findViewById(R.id.t12);
	}

	// activate preset, but don't show dialog
	public final void activatePreset(int i) {
		// A stored icon of 0, including a missing key, means the slot was never filled, so only a
		// toast is shown.
		if (presetPrefs.getInt("P" + i + "_icon", 0) == 0) {
			// preset empty
			Toast.makeText(this, R.string.nopreset, Toast.LENGTH_SHORT).show();
		} else { // activate preset
			// Slots run from 0 to 11, matching the twelve buttons.
			if (i < 12) { // check we're still within bounds, just in case.
				presetHelper.applyPreset(i);
				presetHelper.showPresetToast(i);
			}
		}
		// Runs on both branches, so the screen closes even when the chosen slot is empty.
		finish(); // finish this activity.
	}

	// no action is performed here.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 opens the preset editor and id 2 the help dialog; onOptionsItemSelected
		// switches on these same ids.
		menu.add(0, 1, 0, R.string.editpreset).setIcon(R.drawable.icon_preset);
		menu.add(0, 2, 0, R.string.help).setIcon(android.R.drawable.ic_menu_help);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unknown ids match no case and are still reported as handled by returning true.
		switch (item.getItemId()) {
		case 1:
			// Starts the editor on top; this screen stays beneath it and rereads the store in
			// onResume when it comes back.
			startActivity(new Intent(this, preset.class));
			break;
		case 2:
			new AlertDialog.Builder(this).setTitle(R.string.preset_help_title)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage(R.string.preset_help)
					.setNeutralButton(R.string.close, new QuickDialogNoopListener(this)).show();
			break;
		}
		return true;
	}

	// refresh preset names and icons whenever the activity comes to the foreground.
	@Override
	public void onResume() {
		super.onResume();
		// Rereading here rather than in onCreate picks up names and icons changed while this
		// screen was paused; an icon index outside ResourceIds.presetIcons would throw here.
		presetName0.setText(presetPrefs.getString("P0_name", ""));
		presetIcon0.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt(
				"P0_icon", 0)]);
		presetName1.setText(presetPrefs.getString("P1_name", ""));
		presetIcon1.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt(
				"P1_icon", 0)]);
		presetName2.setText(presetPrefs.getString("P2_name", ""));
		presetIcon2.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt(
				"P2_icon", 0)]);
		presetName3.setText(presetPrefs.getString("P3_name", ""));
		presetIcon3.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt(
				"P3_icon", 0)]);
		presetName4.setText(presetPrefs.getString("P4_name", ""));
		presetIcon4.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt(
				"P4_icon", 0)]);
		presetName5.setText(presetPrefs.getString("P5_name", ""));
		presetIcon5.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt(
				"P5_icon", 0)]);
		presetName6.setText(presetPrefs.getString("P6_name", ""));
		presetIcon6.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt(
				"P6_icon", 0)]);
		presetName7.setText(presetPrefs.getString("P7_name", ""));
		presetIcon7.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt(
				"P7_icon", 0)]);
		presetName8.setText(presetPrefs.getString("P8_name", ""));
		presetIcon8.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt(
				"P8_icon", 0)]);
		presetName9.setText(presetPrefs.getString("P9_name", ""));
		presetIcon9.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt(
				"P9_icon", 0)]);
		presetName10.setText(presetPrefs.getString("P10_name", ""));
		presetIcon10.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt(
				"P10_icon", 0)]);
		presetName11.setText(presetPrefs.getString("P11_name", ""));
		presetIcon11.setImageResource(ResourceIds.presetIcons[presetPrefs.getInt(
				"P11_icon", 0)]);
	}
}
