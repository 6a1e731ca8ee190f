/*
 * The negative button of the delete dialog. Its handler does nothing, so the dialog closes and the
 * preset stays stored.
 */
package com.priroRex;

import android.content.DialogInterface;

final class PresetDeleteCancelListener
implements DialogInterface.OnClickListener
{
	private preset preset;

	PresetDeleteCancelListener(final preset preset)
	{
		this.preset = preset;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which){}
}
