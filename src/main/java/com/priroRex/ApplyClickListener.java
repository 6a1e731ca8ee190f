/*
 * Switches the phone to silent when clicked, using the main activity passed in and its audio
 * helper for all state. It first stores the current ringer mode, volumes and, from normal mode
 * only, the vibrate state, then sets silent and mutes further streams according to the activity's
 * flags. It finishes by redrawing the stream displays, the mute icons and, in control mode 2, the
 * seek bars.
 */
package com.priroRex;

import android.media.AudioManager;
import android.view.View;

final class ApplyClickListener implements View.OnClickListener {
	
	private main activity;
	
	ApplyClickListener(main act) {
		activity = act;
	}
	
	public final void onClick(View v) {
		// Read before any change, so the saved values describe the mode that was in effect before
		// the switch.
		int selectedRinger = activity.audio.audioManager.getRingerMode();
        
        // When the phone is already silent, the mode button keeps its current state.
        if (selectedRinger != main.SILENT_MODE) activity.setModeButton(selectedRinger);
        
        activity.audio.saveVolumes();
        
        // Vibrate state is stored only when leaving normal mode.
        if (selectedRinger == AudioManager.RINGER_MODE_NORMAL) {
        	activity.audio.saveVibrateState();
        }
        activity.audio.setRingerMode(main.SILENT_MODE);
        if (activity.autoVibrate) activity.audio.setVibrate(false);
        activity.setRingerModeIcon(main.SILENT_MODE);
        
        // With this flag media, alarm and call are muted regardless of the per-stream
        // auto-mute settings.
        if (activity.silentAll) {
        	// A stream is toggled only while its volume is above 0, so a stream that is already at
        	// 0 is left as it is.
        	if (activity.audio.getVolume(main.MEDIA_STREAM) != 0) activity.audio.toggleMute(main.MEDIA_STREAM);
        	if (activity.audio.getVolume(main.ALARM_STREAM) != 0) activity.audio.toggleMute(main.ALARM_STREAM);
        	if (activity.audio.getVolume(main.INCALL_STREAM) != 0) activity.audio.toggleMute(main.INCALL_STREAM);
        } else {
        	// Without silentAll, only media and alarm can be muted here, each behind its own flag;
        	// the in-call stream is untouched.
        	if (activity.mediaAutoMute)
        		if (activity.audio.getVolume(main.MEDIA_STREAM) != 0) activity.audio.toggleMute(main.MEDIA_STREAM);
        	if (activity.alarmAutoMute)
        		if (activity.audio.getVolume(main.ALARM_STREAM) != 0) activity.audio.toggleMute(main.ALARM_STREAM);
        }
        
        
        
        // Streams 0 to 5 are redrawn after the mode and mutes are set.
        for (int i=0;i<6;i++) { activity.updateStreamDisplay(i); }

        activity.refreshAll();
        activity.refreshMuteIcons();
        // In mode 2 the seek bars follow and are disabled.
        if (activity.controlMode == 2) {
			activity.syncSeekBars();
			activity.setSeekBarsEnabled(false);
        }
        
	}
}
