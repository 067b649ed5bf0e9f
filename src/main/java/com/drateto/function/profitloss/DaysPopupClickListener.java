/*
 * Handles a tap on one season popup row. A new choice is stored on the owner and in preferences
 * and a redraw message is posted; any tap closes the popup.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class DaysPopupClickListener implements View.OnClickListener {
    final DaysPopupAdapter adapter;
    final int position;

    DaysPopupClickListener(DaysPopupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {// 有點到拆季的項目

        if (adapter.outer.seasonTimeIndex != position) {
            adapter.outer.seasonTimeIndex = position;
            adapter.outer.setInt("commonFourSeasonTimeIndex", adapter.outer.seasonTimeIndex);
            // selectIndex -1 drops the current row selection. The message's what 0 carries
            // balanceSheet when percentIndex is 0 and balanceSheetAlt for any other value.
            adapter.outer.selectIndex = -1;
            Message msg = adapter.outer.uiHandler.obtainMessage();
            if (adapter.outer.percentIndex == 0) {
                msg.obj = adapter.outer.balanceSheet;
            } else {
                msg.obj = adapter.outer.balanceSheetAlt;
            }
            msg.what = 0;
            adapter.outer.uiHandler.sendMessage(msg);
        }
        adapter.outer.seasonPopup.dismiss();
    }
}
