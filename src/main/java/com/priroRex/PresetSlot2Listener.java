/*
 * Tapping slot 2 a second time opens the preset editor, and a first tap moves the selection to
 * slot 2.
 */
package com.priroRex;

import android.view.View;

final class PresetSlot2Listener implements View.OnClickListener {

    private preset preset;

    PresetSlot2Listener(preset p) {
        this.preset = p;
    }

    @Override
    public final void onClick(View v) {
        if (preset.selectedSlot == 2){
            preset.openEditor();
        } else {
            // The old highlight is cleared first, because once selectedSlot is overwritten the
            // previous index is lost.
            preset.clearSlotHighlight(preset.selectedSlot);
            preset.selectedSlot = 2;
            preset.applySlotColor(preset.selectedSlot);
        }
    }
}
