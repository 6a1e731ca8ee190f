package com.priroRex;

import android.view.View;

/**
 * Lowers ring, then refreshes ring and notification rows and the whole screen.
 */
final class RingVolumeDownListener
implements View.OnClickListener
{
	private main activity;

	RingVolumeDownListener(final main activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		this.activity.audio.volumeDown(main.RING_STREAM);
		this.activity.updateStreamDisplay(main.RING_STREAM);
		this.activity.updateStreamDisplay(main.NOTI_STREAM);
		this.activity.refreshAll();
	}
}
