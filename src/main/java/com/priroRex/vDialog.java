/*
 * Asks the user to confirm deleting a schedule entry by showing a dialog from an otherwise empty
 * activity. The entry index comes from the "position" extra, defaulting to 0, and the message
 * quotes that entry's stored name. OK, Cancel and cancelling each go to their own listener.
 */
package com.priroRex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public class vDialog extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // get the position from the extra passed by caller.
        int position = getIntent().getIntExtra("position", 0);
        Log.e("vDialog : position",""+position);
        SharedPreferences prefs = getSharedPreferences("PrefSchedule", 0);
        
		AlertDialog.Builder alert = new AlertDialog.Builder(this)
			.setTitle(R.string.delete)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setMessage("'" + prefs.getString("S" + position + "_name", "") + "' " + getString(R.string.will))
			.setPositiveButton(R.string.ok, new ScheduleDeleteListener(this, position))
			.setNegativeButton(R.string.cancel, new DialogCancelButtonListener(this))
			.setOnCancelListener(new DialogCancelListener(this));
		alert.show();
	}
}
