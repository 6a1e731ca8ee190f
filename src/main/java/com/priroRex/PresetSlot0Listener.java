/*
 * Tapping slot 0 a second time opens the preset editor, and a first tap moves the selection to
 * slot 0.
 */
package com.priroRex;

import android.view.View;

final class PresetSlot0Listener implements View.OnClickListener {

    private preset preset;

    PresetSlot0Listener(preset p) {
        this.preset = p;
    }

    @Override
    public final void onClick(View v) {
        if (preset.selectedSlot == 0){
            preset.openEditor();
        } else {
            // The old highlight is cleared first, because once selectedSlot is overwritten the
            // previous index is lost.
            preset.clearSlotHighlight(preset.selectedSlot);
            preset.selectedSlot = 0;
            preset.applySlotColor(preset.selectedSlot);
        }
    }
}
