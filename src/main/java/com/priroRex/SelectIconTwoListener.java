package com.priroRex;

import android.view.View;

final class SelectIconTwoListener implements android.view.View.OnClickListener {
	
	private selectIcon activity;
	
	SelectIconTwoListener(selectIcon activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.saveIcon(2);
	}
	
}
