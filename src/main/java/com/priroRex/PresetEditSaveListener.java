/*
 * Writes every field of the preset being edited under keys made of "P", presetIndex and a suffix:
 * the typed name, icon index, six volumes, two vibration modes, mode and six stream flags. It then
 * commits, shows a short toast with the saved name and closes the editor.
 */
package com.priroRex;

import android.view.View;
import android.widget.Toast;

final class PresetEditSaveListener implements android.view.View.OnClickListener {
	
	private presetEdit activity;
	
	PresetEditSaveListener(presetEdit activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.presetEditor.putString("P"+ activity.presetIndex +"_name", activity.nameEdit.getText().toString());    
		activity.presetEditor.putInt("P"+ activity.presetIndex +"_icon", activity.iconIndex);       	    
		activity.presetEditor.putInt("P"+ activity.presetIndex +"_media", activity.mediaVol);
		activity.presetEditor.putInt("P"+ activity.presetIndex +"_ring", activity.ringVol);
		activity.presetEditor.putInt("P"+ activity.presetIndex +"_noti", activity.notiVol);
		activity.presetEditor.putInt("P"+ activity.presetIndex +"_incall", activity.incallVol);
		activity.presetEditor.putInt("P"+ activity.presetIndex +"_alarm", activity.alarmVol);
		activity.presetEditor.putInt("P"+ activity.presetIndex +"_system", activity.systemVol);
		activity.presetEditor.putInt("P"+ activity.presetIndex +"_vibring", activity.vibRingMode);
		activity.presetEditor.putInt("P"+ activity.presetIndex +"_vibnoti", activity.vibNotiMode);
	    activity.presetEditor.putInt("P"+ activity.presetIndex +"_mode", activity.mode);
	    
	    // Slots 0 to 5 of selectedStreams are saved, one boolean key each.
	    for(int i = 0; i < 6; i++) {
	    	activity.presetEditor.putBoolean("P"+ activity.presetIndex +"_selected_"+ i, activity.selectedStreams[i]);
	    }
	    
	    activity.presetEditor.commit();
	    // The toast reads the name from presetPrefs under the same key, with an empty string if
	    // that key is absent.
	    Toast.makeText(activity, activity.getString(R.string.saved) +" : "+ activity.presetPrefs.getString("P"+ activity.presetIndex +"_name", ""), Toast.LENGTH_SHORT).show();
	    activity.finish();
	}
}
