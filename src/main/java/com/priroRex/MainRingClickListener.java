package com.priroRex;

import android.view.View;

/**
 * Lowers only the media stream and refreshes its row.
 */
final class MainRingClickListener
implements View.OnClickListener
{
	private main activity;

	MainRingClickListener(final main activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		this.activity.audio.volumeDown(main.MEDIA_STREAM);
		this.activity.updateStreamDisplay(main.MEDIA_STREAM);
	}
}
