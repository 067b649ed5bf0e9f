package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

/**
 * Listens on clicks of the "資券餘額" (hold) tab button.
 * Switches to the tab's show mode, stores it, resets the selected index and refreshes the view.
 */
class HoldClickListener2 implements View.OnClickListener {
    final SpNewLoanFragment fragment;
    HoldClickListener2(SpNewLoanFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        // The tag is this tab's mode. selectedIndex is reset so no stale row stays selected, and
        // message 0 redraws.
        fragment.showMode = (int) v.getTag();
        fragment.setInt(SpNewLoanFragment.TAG + "showMode", fragment.showMode);
        fragment.selectedIndex = -1;
        Message message = fragment.handler.obtainMessage();
        message.what = 0;
        fragment.handler.sendMessage(message);
    }
}
