/*
 * Negative button of the flashing-name dialog: dismisses it, sets the switch back to off and saves
 * FlashingItemNameSetting as false, so the switch and stored value agree.
 */
package com.drateto.function;

import android.content.DialogInterface;

class FlashingNegativeListener implements DialogInterface.OnClickListener {

    final FlashingSwitchListener owner;

    FlashingNegativeListener(FlashingSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.switchButton.setOffState();
        owner.page.saveBooleanSetting("FlashingItemNameSetting", false);
    }
}
