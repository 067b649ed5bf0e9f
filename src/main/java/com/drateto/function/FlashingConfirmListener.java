/*
 * Confirm button of the flashing-name dialog: dismisses it and saves FlashingItemNameSetting as
 * true, leaving the switch in its on state.
 */
package com.drateto.function;

import android.content.DialogInterface;

class FlashingConfirmListener implements DialogInterface.OnClickListener {

    final FlashingSwitchListener owner;

    FlashingConfirmListener(FlashingSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.page.saveBooleanSetting("FlashingItemNameSetting", true);
    }
}
