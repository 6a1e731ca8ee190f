package com.priroRex;

import android.view.View;

final class SelectIconOneListener implements android.view.View.OnClickListener {
	
	private selectIcon activity;
	
	SelectIconOneListener(selectIcon activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.saveIcon(1);
	}
	
}
