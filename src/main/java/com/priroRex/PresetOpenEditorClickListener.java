/*
 * A click handler that only asks the preset screen to open its editor.
 */
package com.priroRex;

import android.view.View;

final class PresetOpenEditorClickListener
implements View.OnClickListener
{
	private preset preset;

	PresetOpenEditorClickListener(final preset preset)
	{
		this.preset = preset;
	}

	@Override
	public final void onClick(View v)
	{
		this.preset.openEditor();
	}
}
