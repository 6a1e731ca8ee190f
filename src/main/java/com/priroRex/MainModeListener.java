package com.priroRex;

import android.view.View;

/**
 * The first tap selects the mode item; a later tap, or any tap while editMode is nonzero, adjusts
 * it instead.
 */
final class MainModeListener implements View.OnClickListener {

    private main mainActivity;

    MainModeListener(main m) {
        this.mainActivity = m;
    }

    @Override
    public final void onClick(View v) {
        if (mainActivity.selected != main.modeItem && mainActivity.editMode == 0) {
            // This always holds once the outer test passes.
            if (mainActivity.selected != main.modeItem) {
                mainActivity.unhighlight(mainActivity.selected);
            }
            mainActivity.selected = main.modeItem;
            mainActivity.highlight(mainActivity.selected);
            mainActivity.refresh();
        } else {
            mainActivity.volumeHelper.adjust(main.modeItem);
            mainActivity.updateItem(main.modeItem);
            // Only edit mode 2 also refreshes the detail view.
            if (mainActivity.editMode == 2) {
                mainActivity.updateDetail(main.modeItem);
            }
        }
    }
}
