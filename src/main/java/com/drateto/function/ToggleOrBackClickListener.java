/*
 * On the toggle or back click, sends the alert setting only when the switch now differs from the
 * loaded state; otherwise it just leaves the screen.
 */
package com.drateto.function;

import android.view.View;

class ToggleOrBackClickListener implements View.OnClickListener {
    final BaseSubscriptionPrefectureAlert owner;

    ToggleOrBackClickListener(BaseSubscriptionPrefectureAlert owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.isChanged != owner.wasChanged) {
            owner.sendAlertTelegram();
        } else {
            owner.getFragmentManager().popBackStack();
        }
    }
}
