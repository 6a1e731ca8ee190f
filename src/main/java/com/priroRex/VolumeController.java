/*
 * Wraps AudioManager to read and set stream volumes, ringer mode and vibrate settings, and keeps
 * saved copies of them in the PrefSound shared preferences so they can be restored later. Options
 * are read once from the default preferences when the object is built. applyMode, applyPreset and
 * enforceMuteRules then apply a ringer mode together with the mute rules those options choose.
 * They use toggleMute, which remembers each stream's level before muting it. State changes are
 * committed through one shared editor and followed by a lock or update broadcast;
 * VolumeEventReceiver turns the lock broadcast into the service's locked flag.
 */
package com.priroRex;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

public final class VolumeController {
	Context context;
	AudioManager audioManager;
	private SharedPreferences soundPrefs;
	private SharedPreferences.Editor editor;
	/**
	 * Indices 0–5 follow stream numbers and come from isLocked_<i>; index 6 comes from modLocked
	 * and defaults to true.
	 */
	private boolean[] locked = new boolean[7];
	private boolean mediaAutoMute;
	private boolean alarmAutoMute;
	private boolean silentAll;
	private int widgetMode;
	private boolean restoreVolume;
	private boolean autoVibrate;
	private int volumeFlags;

	public VolumeController(Context contextParam) {
		this.context = contextParam;
		this.audioManager = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
		loadSettings(this.context);

	}

	/**
	 * Each option is read only here, from the constructor, so later changes to the default
	 * preferences are not seen until a new instance is built.
	 */
	private void loadSettings(Context context) {
		this.soundPrefs = context.getSharedPreferences("PrefSound",
				Context.MODE_PRIVATE);
		SharedPreferences preference = PreferenceManager
				.getDefaultSharedPreferences(context);
		this.editor = this.soundPrefs.edit();
		// One flag value is used only when play_sound is on (default true) and the ringer mode is
		// 2 (sound mode, as applyMode labels it), and the other value is used otherwise. The
		// choice is fixed at construction and used for every volume change.
		if (preference.getBoolean("play_sound", true)
				&& (this.audioManager.getRingerMode() == 2))
			this.volumeFlags = 4;
		else
			this.volumeFlags = 16;
		// widget_mode is stored as a string; a value that is not an integer makes parseInt throw
		// NumberFormatException and construction fails.
		this.widgetMode = Integer.parseInt(preference.getString("widget_mode",
				"0"));
		this.restoreVolume = preference.getBoolean("vol_restore", false);
		// autoVibrate is the inverse of disable_autovib.
		this.autoVibrate = !preference.getBoolean("disable_autovib", false);
		this.mediaAutoMute = preference.getBoolean("media_automute", false);
		this.alarmAutoMute = preference.getBoolean("alarm_automute", false);
		this.silentAll = preference.getBoolean("silent_all", false);
		for (int i = 0; i < 6; i++) {
			this.locked[i] = preference.getBoolean("isLocked_" + i, false);
		}
		this.locked[6] = preference.getBoolean("modLocked", true);
	}

	public final int getVolume(int stream) {
		return this.audioManager.getStreamVolume(stream);
	}

	public final void setVolume(int stream, int value) {
		this.audioManager.setStreamVolume(stream, value, this.volumeFlags);
	}

	public final void setRingtone(int type, Uri ringtone) {
		RingtoneManager.setActualDefaultRingtoneUri(this.context, type,
				ringtone);
	}

	/**
	 * Writes the same value, 1 for true and 0 for false, to vibrate types 0 and 1, the two types
	 * saveVibrateState stores as ring and notification.
	 */
	public final void setVibrate(boolean vibrate) {
		if (vibrate) {
			this.audioManager.setVibrateSetting(0, 1);
			this.audioManager.setVibrateSetting(1, 1);
		} else {
			this.audioManager.setVibrateSetting(0, 0);
			this.audioManager.setVibrateSetting(1, 0);
		}
	}

	/**
	 * Fills a snapshot in the layout restoreState reads. Indices 0–5 hold stream volumes, 6 and 7
	 * the vibrate settings for types 0 and 1, and 8 the ringer mode. The array needs at least 9
	 * slots or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public final void captureState(int[] array) {
		for (int i = 0; i < 6; i++)
			array[i] = getVolume(i);

		array[6] = getVibrateSetting(0);
		array[7] = getVibrateSetting(1);
		array[8] = this.audioManager.getRingerMode();
	}

	public final boolean isBluetoothOn() {
		return this.audioManager.isBluetoothScoOn()
				|| this.audioManager.isBluetoothA2dpOn();
	}

	public final int getMaxVolume(int stream) {
		return this.audioManager.getStreamMaxVolume(stream);
	}

	/**
	 * Advances the ringer mode one step, and widgetMode picks the cycle: 0 gives 2→1→0→2, 1 gives
	 * 2→1→2, and 2 gives 2→0→2. From mode 0 the next mode is always 2. Each move also mutes or
	 * unmutes streams by the mute options and saves or restores volumes and vibrate state.
	 */
	public final void applyMode() {
		// The lock is announced off before any change and on again after saveLockedValue. The
		// receiver reverts ringer changes only while locked, so this keeps this class's own change
		// from being undone.
		sendLockBroadcast(false);
		switch (this.audioManager.getRingerMode()) {
		case 0: // switch to sound mode
			setRingerMode(2);
			if (this.autoVibrate)
				restoreVibrateState();
			// Calls toggleMute on each of streams 3, 4 and 0 that is at 0, which brings back the
			// level toggleMute saved when it muted that stream.
			if (this.silentAll) {
				if (getVolume(3) == 0)
					toggleMute(3);
				if (getVolume(4) == 0)
					toggleMute(4);
				if (getVolume(0) == 0)
					toggleMute(0);
			} else {
				if (this.mediaAutoMute && getVolume(3) == 0)
					toggleMute(3);
				if (this.alarmAutoMute && getVolume(4) == 0)
					toggleMute(4);
			}
			// The ringer mode is not restored from modSaved, which holds the silent mode this app
			// last set.
			if (this.restoreVolume)
				restoreSavedVolumes(false);
			break;
		case 1: // vibration mode: switch to sound or silent mode
			if (this.widgetMode == 1) {
				setRingerMode(2);
				if (this.autoVibrate)
					restoreVibrateState();
				if (this.mediaAutoMute && getVolume(3) == 0)
					toggleMute(3);
				if (this.alarmAutoMute && getVolume(4) == 0)
					toggleMute(4);
				if (this.restoreVolume)
					restoreSavedVolumes(false);
			} else {
				setRingerMode(0);
				if (this.autoVibrate)
					setVibrate(false);
				if (this.silentAll) {
					if (getVolume(3) != 0)
						toggleMute(3);
					if (getVolume(4) != 0)
						toggleMute(4);
					if (getVolume(0) != 0)
						toggleMute(0);
				} else {
					if (this.mediaAutoMute && getVolume(3) != 0)
						toggleMute(3);
					if (this.alarmAutoMute && getVolume(4) != 0)
						toggleMute(4);
				}
			}
			break;
		case 2: // sound mode: switch to vibration or silent mode
			// Volumes are saved only with restoreVolume set, matching the restoreSavedVolumes call
			// on the way back to mode 2. The vibrate state is always saved so restoreVibrateState
			// can bring it back.
			if (this.restoreVolume)
				saveVolumes();
			saveVibrateState();

			if (this.widgetMode == 2) {
				setRingerMode(0);
				if (this.autoVibrate)
					setVibrate(false);
			} else {
				setRingerMode(1);
				if (this.autoVibrate)
					setVibrate(true);
			}

			// silentAll applies only when the target is mode 0; the break skips the per-option
			// mutes below because all three streams are already handled.
			if (this.silentAll && this.widgetMode == 2) {
				if (getVolume(3) != 0)
					toggleMute(3);
				if (getVolume(4) != 0)
					toggleMute(4);
				if (getVolume(0) != 0)
					toggleMute(0);
				break;
			}

			if (this.mediaAutoMute && getVolume(3) != 0)
				toggleMute(3);
			if (this.alarmAutoMute && getVolume(4) != 0)
				toggleMute(4);
			break;
		}
		// Records the mode now in effect under modSaved, the key VolumeEventReceiver compares
		// ringer-change broadcasts against before enforcing mute rules.
		this.editor.putInt("modSaved", this.audioManager.getRingerMode());
		this.editor.commit();
		saveLockedValue();
		sendLockBroadcast(true);
		sendUpdateBroadcast();
	}

	public final void setVibrateSetting(int type, int status) {
		this.audioManager.setVibrateSetting(type, status);
	}

	/**
	 * Reads volSaved0–5 back into streams 0–5, defaulting to 1 for a key never saved. With
	 * restoreRingerMode true it also restores vibrate types 0 and 1 (default 2) and the ringer
	 * mode from modSaved (default 2); the keys are the ones saveVolumes writes.
	 */
	public final void restoreSavedVolumes(boolean restoreRingerMode) {
		SharedPreferences preferences = this.context.getSharedPreferences(
				"PrefSound", Context.MODE_PRIVATE);

		for (int i = 0; i < 6; i++) {
			setVolume(i, preferences.getInt("volSaved" + i, 1));
		}

		if (restoreRingerMode) {
			setVibrateSetting(0, preferences.getInt("volSaved6", 2));
			setVibrateSetting(1, preferences.getInt("volSaved7", 2));
			setRingerMode(preferences.getInt("modSaved", 2));
		}
	}

	/**
	 * Applies a captureState snapshot in this order: ringer mode, then the six volumes, then both
	 * vibrate settings. It then stores the result as the saved volumes and locked sum while the
	 * lock is announced off.
	 */
	public final void restoreState(int[] array) {
		sendLockBroadcast(false);
		setRingerMode(array[8]);
		for (int i = 0; i < 6; i++)
			setVolume(i, array[i]);

		setVibrateSetting(0, array[6]);
		setVibrateSetting(1, array[7]);
		saveVolumes();
		saveLockedValue();
		sendLockBroadcast(true);
	}

	/**
	 * 勝手に解除/設定されたミュートを価値設定に合わせて再変更. モード変更は行わない
	 */
	public final void enforceMuteRules() {
		// The mode is read once, so the modSaved written at the end is the mode the rules were
		// applied for.
		int currentMode = audioManager.getRingerMode();
		switch (currentMode) {
		// Makes the same mute choices applyMode makes on entering each mode, but changes no mode
		// and saves no volumes. Each toggle is guarded by the volume, so in silent or vibrate mode
		// a second call finds the streams at 0 and toggles nothing.
		case AudioManager.RINGER_MODE_SILENT:
			// サイレントモードにつき、個別オプションに関係なく
			if (silentAll) {
				// すべてミュート
				if (getVolume(AudioManager.STREAM_MUSIC) != 0)
					toggleMute(AudioManager.STREAM_MUSIC);
				if (getVolume(AudioManager.STREAM_ALARM) != 0)
					toggleMute(AudioManager.STREAM_ALARM);
				if (getVolume(AudioManager.STREAM_VOICE_CALL) != 0)
					toggleMute(AudioManager.STREAM_VOICE_CALL);
			} else {
				// それ以外
				if (mediaAutoMute && getVolume(AudioManager.STREAM_MUSIC) != 0)
					toggleMute(AudioManager.STREAM_MUSIC);
				if (alarmAutoMute && getVolume(AudioManager.STREAM_ALARM) != 0)
					toggleMute(AudioManager.STREAM_ALARM);
			}
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			if (mediaAutoMute && getVolume(AudioManager.STREAM_MUSIC) != 0)
				toggleMute(AudioManager.STREAM_MUSIC);
			if (alarmAutoMute && getVolume(AudioManager.STREAM_ALARM) != 0)
				toggleMute(AudioManager.STREAM_ALARM);
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			if (silentAll) {
				if (getVolume(AudioManager.STREAM_MUSIC) == 0)
					toggleMute(AudioManager.STREAM_MUSIC);
				if (getVolume(AudioManager.STREAM_ALARM) == 0)
					toggleMute(AudioManager.STREAM_ALARM);
				if (getVolume(AudioManager.STREAM_VOICE_CALL) == 0)
					toggleMute(AudioManager.STREAM_VOICE_CALL);
			} else {
				if (mediaAutoMute && getVolume(AudioManager.STREAM_MUSIC) == 0)
					toggleMute(AudioManager.STREAM_MUSIC);
				if (alarmAutoMute && getVolume(AudioManager.STREAM_ALARM) == 0)
					toggleMute(AudioManager.STREAM_ALARM);
			}
			break;
		}
		// Storing the mode marks it handled; VolumeEventReceiver enforces again only when a
		// broadcast mode differs from modSaved.
		editor.putInt("modSaved", currentMode);
		editor.commit();
		sendUpdateBroadcast();
	}

	public final void setRingerMode(int mode) {
		this.audioManager.setRingerMode(mode);
	}

	/**
	 * Wraps the SWITCH_LOCK intent carrying LOCK_STATE in a broadcast PendingIntent with request
	 * code 0 and sends it. A CanceledException is only printed.
	 */
	final void sendLockBroadcast(boolean lockState) {
		Intent intent = new Intent("cb.pro.action.SWITCH_LOCK");
		intent.putExtra("LOCK_STATE", lockState);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context,
				0, intent, 0x8000000);
		try {
			pendingIntent.send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}

	public final int getVibrateSetting(int type) {
		return this.audioManager.getVibrateSetting(type);
	}

	/**
	 * Writes each stream's volume under volSaved plus its stream number, vibrate types 0 and 1 as
	 * volSaved6 and volSaved7, and the ringer mode. This is the layout restoreSavedVolumes reads.
	 */
	public final void saveVolumes() {
		this.editor.putInt("volSaved3", getVolume(3));
		this.editor.putInt("volSaved0", getVolume(0));
		this.editor.putInt("volSaved4", getVolume(4));
		this.editor.putInt("volSaved2", getVolume(2));
		this.editor.putInt("volSaved5", getVolume(5));
		this.editor.putInt("volSaved1", getVolume(1));
		this.editor.putInt("volSaved6", getVibrateSetting(0));
		this.editor.putInt("volSaved7", getVibrateSetting(1));
		this.editor.putInt("modSaved", this.audioManager.getRingerMode());
		this.editor.commit();
	}

	/**
	 * Returns the text between the last '(' in the default ringtone's title and the title's final
	 * character. It returns <unknown> when there is no ringtone or no '('. Example: "Ring (Beep)"
	 * has length 11 and '(' at 5, so chars 6–9 are copied with length 11 − 5 − 2 = 4, giving
	 * "Beep".
	 */
	public final String getRingtoneTitle(int type) {
		String s = "<unknown>";
		Ringtone ringtone = RingtoneManager.getRingtone(
				this.context,
				RingtoneManager.getDefaultUri(type));
		if (ringtone != null) {
			String title = ringtone.getTitle(context);
			char[] charArray = new char[title.length()];
			// The loop keeps scanning after a match, so a later '(' replaces the result from an
			// earlier one.
			for (int i = 0; i < title.length() - 1; i++) {
				if (title.charAt(i) != '(')
					continue;

				title.getChars(i + 1, title.length() - 1, charArray, 0);
				s = new String(charArray, 0, title.length() - i - 2);
			}
		}
		return s;
	}

	/**
	 * Sets vib_stored so that the next restoreVibrateState applies these two values once.
	 */
	public final void saveVibrateState() {
		this.editor.putBoolean("vib_stored", true);
		this.editor.putInt("vib_ring_stored", getVibrateSetting(0));
		this.editor.putInt("vib_noti_stored", getVibrateSetting(1));
		this.editor.commit();
	}

	public final void restoreVibrateState() {
		boolean stored = this.soundPrefs.getBoolean("vib_stored", false);
		if (stored) {
			int ringVib;
			int notiVib;
			// A key stored as a boolean makes getInt throw ClassCastException; true then maps to
			// VIBRATE_SETTING_ON and false to OFF.
			try {
				ringVib = soundPrefs.getInt("vib_ring_stored", 2);
				notiVib = soundPrefs.getInt("vib_noti_stored", 2);

			} catch (ClassCastException e) { // 古い設定を救済
				ringVib = soundPrefs.getBoolean("vib_ring_stored", false) ? AudioManager.VIBRATE_SETTING_ON
						: AudioManager.VIBRATE_SETTING_OFF;
				notiVib = soundPrefs.getBoolean("vib_noti_stored", false) ? AudioManager.VIBRATE_SETTING_ON
						: AudioManager.VIBRATE_SETTING_OFF;
			}
			setVibrateSetting(0, ringVib);
			setVibrateSetting(1, notiVib);
			// Clearing the flag makes the stored values one-shot: a second restore without a new
			// save changes nothing.
			this.editor.putBoolean("vib_stored", false);
			this.editor.commit();
		}
	}

	public final void volumeUp(int stream) {
		// Streams 2, 5 and 1 are left alone outside normal ringer mode; other streams move up one
		// step with the flags chosen at construction.
		if ((stream == 2 || stream == 5 || stream == 1) && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
			return;
		audioManager.setStreamVolume(stream, audioManager.getStreamVolume(stream) + 1, volumeFlags);
	}

	/**
	 * Sums the volumes of locked streams 0–5 into LockedValue; for example, locked streams 2 and 3
	 * at 5 and 7 store 12. locked[6] is not part of the sum. It also records the current ringer
	 * mode as modSaved.
	 */
	public final void saveLockedValue() {
		int lockedValue = 0;
		for (int i = 0; i < 6; i++) {
			if (locked[i])
				lockedValue += getVolume(i);
		}
		editor.putInt("LockedValue", lockedValue);
		editor.putInt("modSaved", audioManager.getRingerMode());
		editor.commit();
	}

	public final void volumeDown(int stream) {
		// Same guard as volumeUp, then one step down.
		if ((stream == 2 || stream == 5 || stream == 1)
				&& audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			return;
		}

		audioManager.setStreamVolume(stream, audioManager.getStreamVolume(stream) - 1, volumeFlags);
	}

	/**
	 * Sends cb.action.UPDATE the same way the lock broadcast is sent. It is called at the end of
	 * applyMode, enforceMuteRules and applyPreset.
	 */
	public final void sendUpdateBroadcast() {
		Intent intent = new Intent("cb.action.UPDATE");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0x8000000);
		try {
			pendingIntent.send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only a stream at 0 whose MUTED_ flag is set is unmuted, back to the level in MUTE_ (default
	 * 0). Any other call saves the current level in MUTE_, sets the flag and sets the volume to 0.
	 * Example: at 7 a call stores 7 and mutes, and the next call restores 7.
	 */
	public final void toggleMute(int stream) {
		if (getVolume(stream) == 0
				&& this.soundPrefs.getBoolean("MUTED_" + stream, false)) {
			this.editor.putBoolean("MUTED_" + stream, false);
			setVolume(stream, this.soundPrefs.getInt("MUTE_" + stream, 0));
		} else {
			this.editor.putInt("MUTE_" + stream, getVolume(stream));
			this.editor.putBoolean("MUTED_" + stream, true);
			setVolume(stream, 0);
		}
		this.editor.commit();
	}

	/**
	 * mode ≥ 0 applies preset P<mode> from PrefPreset, and -1, -2 and -3 switch to silent, vibrate
	 * or normal. Any other negative value changes nothing before the final saves.
	 */
	public final void applyPreset(int mode) {
		SharedPreferences presetPrefs = context.getSharedPreferences("PrefPreset", Context.MODE_PRIVATE);

		if (mode >= 0) // preset
		{
			// Each stream is set only when its _selected_<stream> flag is true (default true).
			// Missing level keys give 0 and a missing mode gives 2.
			setRingerMode(presetPrefs.getInt("P" + mode + "_mode", 2));

			if (presetPrefs.getBoolean("P" + mode + "_selected_3", true))
				setVolume(3, presetPrefs.getInt("P" + mode + "_media", 0));

			if (presetPrefs.getBoolean("P" + mode + "_selected_2", true))
				setVolume(2, presetPrefs.getInt("P" + mode + "_ring", 0));

			if (presetPrefs.getBoolean("P" + mode + "_selected_5", true))
				setVolume(5, presetPrefs.getInt("P" + mode + "_noti", 0));

			if (presetPrefs.getBoolean("P" + mode + "_selected_0", true))
				setVolume(0, presetPrefs.getInt("P" + mode + "_incall", 0));

			if (presetPrefs.getBoolean("P" + mode + "_selected_4", true))
				setVolume(4, presetPrefs.getInt("P" + mode + "_alarm", 0));

			if (presetPrefs.getBoolean("P" + mode + "_selected_1", true))
				setVolume(1, presetPrefs.getInt("P" + mode + "_system", 0));

			try {
				setVibrateSetting(0, presetPrefs.getInt("P" + mode + "_vibring", 2));
				setVibrateSetting(1, presetPrefs.getInt("P" + mode + "_vibnoti", 2));
			} catch (ClassCastException exception) // 救済措置
			{
				setVibrateSetting(0, presetPrefs.getBoolean("P" + mode + "_vibring", false) ? AudioManager.VIBRATE_SETTING_ON
										: AudioManager.VIBRATE_SETTING_OFF);
				setVibrateSetting(1, presetPrefs.getBoolean("P" + mode + "_vibnoti", false) ? AudioManager.VIBRATE_SETTING_ON
										: AudioManager.VIBRATE_SETTING_OFF);
			}
			//widget icon
			editor.putInt("preset_icon_latest", presetPrefs.getInt("P" + mode + "_icon", 0));
			editor.commit();

		} else if (mode == -1) // Silent
		{
			// The vibrate state is saved only when leaving normal mode, so a later -3 restores the
			// normal-mode settings rather than the ones autoVibrate wrote for silent or vibrate.
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				saveVibrateState();
			}

			setRingerMode(AudioManager.RINGER_MODE_SILENT);
			// Runs after the mode is set so the new mode's rules apply; it also sends its own
			// update broadcast.
			enforceMuteRules();
			if (autoVibrate) {
				setVibrate(false);
			}
		} else if (mode == -2) // Vibrate
		{
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				saveVibrateState();
			}

			setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			enforceMuteRules();
			if (autoVibrate) {
				setVibrate(true);
			}
		} else if (mode == -3) // Normal
		{
			setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			enforceMuteRules();
			if (autoVibrate) {
				restoreVibrateState();
			}
		}
		// Every path ends by saving volumes and the locked sum, so LockedValue and the volSaved
		// keys reflect the state just applied.
		saveVolumes();
		saveLockedValue();
		sendUpdateBroadcast();
	}

	/**
	 * Builds the text from the preset name (empty if unset) or the mode label; a mode outside
	 * these cases shows an empty toast.
	 */
	public final void showPresetToast(int mode) {
		String toastMessage = "";
		SharedPreferences presetPrefs = context.getSharedPreferences("PrefPreset", Context.MODE_PRIVATE);

		if (mode >= 0)
			toastMessage = context.getString(R.string.applyPreset) + " : "
					+ presetPrefs.getString("P" + mode + "_name", "");
		else if (mode == -1)
			toastMessage = context.getString(R.string.applyMode) + " : "
					+ context.getString(R.string.rm_silent);
		else if (mode == -2)
			toastMessage = context.getString(R.string.applyMode) + " : "
					+ context.getString(R.string.rm_vib);
		else if (mode == -3)
			toastMessage = context.getString(R.string.applyMode) + " : "
					+ context.getString(R.string.rm_norm);

		Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
	}
}
