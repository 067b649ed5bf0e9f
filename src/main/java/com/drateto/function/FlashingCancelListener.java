/*
 * Treats cancelling the flashing-name dialog like its negative button: dismisses it, turns the
 * switch back off and saves FlashingItemNameSetting as false.
 */
package com.drateto.function;

import android.content.DialogInterface;

class FlashingCancelListener implements DialogInterface.OnCancelListener {

    final FlashingSwitchListener owner;

    FlashingCancelListener(FlashingSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        owner.switchButton.setOffState();
        owner.page.saveBooleanSetting("FlashingItemNameSetting", false);
    }
}
