package com.priroRex;

import android.view.View;

/**
 * Lowers only the media stream and refreshes its row.
 */
final class MediaVolumeDownListener
implements View.OnClickListener
{
	private main activity;

	MediaVolumeDownListener(final main activity)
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
