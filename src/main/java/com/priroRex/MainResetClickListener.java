package com.priroRex;

import android.view.View;

/**
 * Resets media, then refreshes media and alarm rows and the whole screen.
 */
final class MainResetClickListener
implements View.OnClickListener
{
	private main activity;

	MainResetClickListener(final main activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		this.activity.volumeHelper.resetStream(main.mediaStream);
		this.activity.refreshStream(main.mediaStream);
		this.activity.refreshStream(main.alarmStream);
		this.activity.refresh();
	}
}
