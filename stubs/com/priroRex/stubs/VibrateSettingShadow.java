/*
 * Host stand-in, not app code: Robolectric's AudioManager drops setVibrateSetting and always
 * answers 0 to getVibrateSetting. This shadow keeps the vibrate setting per vibrate type, as a
 * device does, so that the app's vibrate dialogs, presets and silent widget can be run. It is
 * registered for every run by robolectric.properties; a new AudioManager starts with all off.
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
}
