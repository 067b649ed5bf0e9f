/*
 * Handles a tap on one row of the profit-loss popup list: it stores the index in the adapter and
 * in the owner's profitLossIndex, posts a message with what 0 carrying holdingsData to uiHandler,
 * copies the matching profitLossItems label to spinnerText and dismisses spinnerPopup.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class PopupItemClickListener implements View.OnClickListener {
    final PopupListAdapter adapter;
    final int position;

    PopupItemClickListener(PopupListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Tapping the row that is already selected does nothing, and the popup stays open.
        if (adapter.selectedIndex != position) {
            adapter.selectedIndex = position;
            adapter.owner.profitLossIndex = position;
            Message msg = adapter.owner.uiHandler.obtainMessage();
            msg.obj = adapter.owner.holdingsData;
            msg.what = 0;
            adapter.owner.uiHandler.sendMessage(msg);

            adapter.owner.spinnerText.setText(adapter.owner.profitLossItems[adapter.selectedIndex]);
            adapter.owner.spinnerPopup.dismiss();
        }
    }
}
