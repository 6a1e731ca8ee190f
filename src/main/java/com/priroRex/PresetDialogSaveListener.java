/*
 * Saves the preset dialog on click. The use-preset flag always goes to soundPrefs. Only when that
 * flag is set are the label, six levels, two vibration modes, mode and six stream selections
 * written under keys made of "P", presetId and a suffix. The dialog closes afterwards either way.
 */
package com.priroRex;

import android.content.SharedPreferences;
import android.view.View;

final class PresetDialogSaveListener implements android.view.View.OnClickListener {
	
	private vPresetDialog dialog;
	
	PresetDialogSaveListener(vPresetDialog context) {
		dialog = context;
	}
	
	public final void onClick(View v) {
    	SharedPreferences.Editor saveEditor = dialog.soundPrefs.edit();
    	saveEditor.putBoolean("use_preset_for_plug", dialog.usePreset);
    	// The flag is committed on its own first, so it is kept even when no preset values follow.
    	saveEditor.commit();
    	
    	if (dialog.usePreset) {
    		dialog.presetEditor.putString("P"+ dialog.presetId +"_name", dialog.deviceLabel);
        	dialog.presetEditor.putInt("P"+ dialog.presetId +"_media", dialog.mediaLevel);
        	dialog.presetEditor.putInt("P"+ dialog.presetId +"_ring", dialog.ringLevel);
        	dialog.presetEditor.putInt("P"+ dialog.presetId +"_noti", dialog.notiLevel);
        	dialog.presetEditor.putInt("P"+ dialog.presetId +"_incall", dialog.incallLevel);
        	dialog.presetEditor.putInt("P"+ dialog.presetId +"_alarm", dialog.alarmLevel);
        	dialog.presetEditor.putInt("P"+ dialog.presetId +"_system", dialog.systemLevel);
        	dialog.presetEditor.putInt("P"+ dialog.presetId +"_vibring", dialog.vibRingMode);
        	dialog.presetEditor.putInt("P"+ dialog.presetId +"_vibnoti", dialog.vibNotiMode);
        	dialog.presetEditor.putInt("P"+ dialog.presetId +"_mode", dialog.mode);
        	
        	// Reads presetSelected indexes 0 to 5, so that array must hold at least six entries.
        	for(int i = 0; i < 6; i++) {
        		dialog.presetEditor.putBoolean("P"+ dialog.presetId +"_selected_"+ i, dialog.presetSelected[i]);
        	}
        	
        	dialog.presetEditor.commit();
    	}
    	dialog.finish();
    }
}
