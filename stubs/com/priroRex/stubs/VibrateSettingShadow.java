/*
 * Host stand-in, not app code: Robolectric's AudioManager drops setVibrateSetting and always
 * answers 0 to getVibrateSetting. This shadow keeps the vibrate setting per vibrate type, as a
 * device does, so that the app's vibrate dialogs, presets and silent widget can be run. As on a
 * phone, system, ring and notification read 0 while the ringer mode is not normal (each keeps its
 * level for when the mode is normal again), and a raise or lower moves only the given stream one
 * step within 0..max. It is registered for every run by robolectric.properties; a new
 * AudioManager starts with all vibrate settings off.
 */
package com.priroRex.stubs;

import android.media.AudioManager;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

@Implements(AudioManager.class)
public class VibrateSettingShadow extends ShadowAudioManager {
    private final Map<Integer, Integer> vibrateSettings = new HashMap<>();

    @Implementation
    protected void setVibrateSetting(int vibrateType, int vibrateSetting) {
        vibrateSettings.put(vibrateType, vibrateSetting);
    }

    @Implementation
    protected int getVibrateSetting(int vibrateType) {
        Integer setting = vibrateSettings.get(vibrateType);
        return setting == null ? AudioManager.VIBRATE_SETTING_OFF : setting;
    }

    @Implementation
    protected int getStreamVolume(int streamType) {
        boolean ringerMuted = getRingerMode() != AudioManager.RINGER_MODE_NORMAL
                && (streamType == AudioManager.STREAM_SYSTEM || streamType == AudioManager.STREAM_RING
                        || streamType == AudioManager.STREAM_NOTIFICATION);
        return ringerMuted ? 0 : super.getStreamVolume(streamType);
    }

    @Implementation
    protected void adjustStreamVolume(int streamType, int direction, int flags) {
        if (direction != AudioManager.ADJUST_RAISE && direction != AudioManager.ADJUST_LOWER) {
            super.adjustStreamVolume(streamType, direction, flags);
            return;
        }
        int volume = super.getStreamVolume(streamType) + direction;
        setStreamVolume(streamType, Math.max(0, Math.min(getStreamMaxVolume(streamType), volume)), flags);
    }
}
