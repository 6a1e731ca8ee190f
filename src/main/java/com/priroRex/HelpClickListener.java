/*
 * Opens the URL from the url_help string resource in an ACTION_VIEW activity on each click, and
 * returns false so default preference handling still runs.
 */
package com.priroRex;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class HelpClickListener implements Preference.OnPreferenceClickListener
{
	private editPrefs prefs;
	HelpClickListener(editPrefs editPrefs)
	{
		this.prefs = editPrefs;
	}

	public final boolean onPreferenceClick(Preference preference)
	{
	    Uri uri = Uri.parse(prefs.getString(R.string.url_help));
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    prefs.startActivity(intent);
		return false;
	}
}
