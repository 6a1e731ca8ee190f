package com.priroRex;

import android.media.AudioManager;
import android.view.View;

final class ApplyClickListener implements View.OnClickListener {
	
	private main activity;
	
	ApplyClickListener(main act) {
		activity = act;
	}
	
	public final void onClick(View v) {
		int selectedRinger = activity.volumeController.audioManager.getRingerMode();
        
        // The current mode is applied only when it differs from the target, before volumes are
        // saved.
        if (selectedRinger != main.targetRinger) activity.applyRingerMode(selectedRinger);
        
        activity.volumeController.saveVolumes();
        
        // Vibrate state is saved only while the ringer is normal, before the mode below changes
        // it.
        if (selectedRinger == AudioManager.RINGER_MODE_NORMAL) {
        	activity.volumeController.saveVibrateState();
        }
        activity.volumeController.setRingerMode(main.targetRinger);
        if (activity.silentMode) activity.volumeController.setVibrate(false);
        activity.applyTargetRinger(main.targetRinger);
        
        // With this flag both ring and notification are muted regardless of the per-stream
        // auto-mute settings.
        if (activity.mediaMuteOnly) {
        	// toggleMute is skipped at volume zero, so a stream already silent is never toggled
        	// back on.
        	if (activity.volumeController.getVolume(main.ringStream) != 0) activity.volumeController.toggleMute(main.ringStream);
        	if (activity.volumeController.getVolume(main.notiStream) != 0) activity.volumeController.toggleMute(main.notiStream);
        	if (activity.volumeController.getVolume(main.mediaStream) != 0) activity.volumeController.toggleMute(main.mediaStream);
        } else {
        	if (activity.ringAutoMute)
        		if (activity.volumeController.getVolume(main.ringStream) != 0) activity.volumeController.toggleMute(main.ringStream);
        	if (activity.notiAutoMute)
        		if (activity.volumeController.getVolume(main.notiStream) != 0) activity.volumeController.toggleMute(main.notiStream);
        }
        
        
        
        // Slots 0 to 5 are restored after the mode and mutes are set.
        for (int i=0;i<6;i++) { activity.restoreSlot(i); }

        activity.refreshLabels();
        activity.refreshIcons();
        // In mode 2 vibrate is forced off after the ringer is prepared.
        if (activity.mode == 2) {
			activity.prepareRinger();
			activity.setVibrate(false);
        }
        
	}
}
