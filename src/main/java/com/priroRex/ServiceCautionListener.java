/*
 * When useServicePref reads unchecked at click time, shows a caution alert with the
 * use_service_dialog message and a close button. In either case it returns false.
 */
package com.priroRex;

import android.app.AlertDialog;
import android.preference.Preference;

final class ServiceCautionListener implements Preference.OnPreferenceClickListener
{
	private editPrefs prefs;
	ServiceCautionListener(editPrefs editPrefs)
	{
		this.prefs = editPrefs;
	}

    public final boolean onPreferenceClick(Preference preference)
	{
	    if(!prefs.useServicePref.isChecked())
	    {
		    new AlertDialog.Builder(prefs)
			    .setTitle(R.string.caution)
			    .setMessage(R.string.use_service_dialog)
			    .setIcon(android.R.drawable.ic_dialog_alert)
			    .setNegativeButton(R.string.close, null)
			    .show();
	    }
		return false;
	}
}
