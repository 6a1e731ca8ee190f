/*
 * On a preference click, inflates info_dialog as the body of an alert with the infoTitle title,
 * the system info icon and one close button that only dismisses it, then returns false.
 */
package com.priroRex;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.View;

final class InfoClickListener implements Preference.OnPreferenceClickListener
{
	private editPrefs prefs;
	InfoClickListener(editPrefs editPrefs)
	{
		prefs = editPrefs;
	}

	public final boolean onPreferenceClick(Preference preference)
	{
	    View layout = View.inflate(prefs, R.layout.info_dialog, null);
	    //info_dialog.xmlにより、infoダイアログをロード
	    new AlertDialog.Builder(prefs)
		    .setTitle(R.string.infoTitle)
		    .setView(layout)
		    .setIcon(android.R.drawable.ic_dialog_info)
		    .setNegativeButton(R.string.close, null)
		    .show();
		return false;
	}
}
