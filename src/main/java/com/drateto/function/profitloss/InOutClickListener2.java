package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

/**
 * Listens on clicks of the "進出" (in/out) tab button.
 * Switches to the tab's show mode, stores it, resets the selected index and refreshes the view.
 */
class InOutClickListener2 implements View.OnClickListener {
    final SpNewLoanFragment fragment;
    InOutClickListener2(SpNewLoanFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        // The tag is this tab's mode. selectedIndex is reset so the old row is not selected in the
        // new chart, and message 0 redraws.
        fragment.showMode = (int) v.getTag();
        fragment.setInt(SpNewLoanFragment.TAG + "showMode", fragment.showMode);
        fragment.selectedIndex = -1;
        Message message = fragment.handler.obtainMessage();
        message.what = 0;
        fragment.handler.sendMessage(message);
    }
}
