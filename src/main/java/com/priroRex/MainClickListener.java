package com.priroRex;

import android.view.View;

/**
 * If a non-default item is selected and not being edited, a click saves it and returns to the
 * default item; otherwise it shows panel 0.
 */
final class MainClickListener implements View.OnClickListener {
	private main mainActivity;

	MainClickListener(main activity) {
		mainActivity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(mainActivity.selectedItem != main.defaultItem && mainActivity.editMode == 0) {
			// Always true here given the outer check; storeItem runs before the selection is
			// reset.
			if(mainActivity.selectedItem != main.defaultItem) {
				mainActivity.storeItem(mainActivity.selectedItem);
			}
			mainActivity.selectedItem = main.defaultItem;
			mainActivity.selectItem(mainActivity.selectedItem);
			mainActivity.refresh();
		} else {
			mainActivity.showPanel(0);
		}
		mainActivity.updateUi();
	}
}
