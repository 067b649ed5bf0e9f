/*
 * Handles a tap on an entry of the profit item popup. A new choice is stored in the adapter and
 * the fragment, saved under the logTag-prefixed key, and sent to uiHandler as message 0 with the
 * data set picked by subjectPercentIndex. After that the chart selection is cleared, the label is
 * updated and the popup is dismissed.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class PrefixedItemClickListener implements View.OnClickListener {
    final PrefixedListAdapter adapter;
    final int position;

    PrefixedItemClickListener(PrefixedListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // Tapping the entry that is already selected does nothing, and the popup stays open.
        if (adapter.selectedIndex != this.position) {
            adapter.selectedIndex = this.position;
            adapter.owner.functionItemIndex = this.position;
            adapter.owner.setInt(adapter.owner.logTag + "selectFunctionItemIndex", adapter.owner.functionItemIndex);
            Message msg = adapter.owner.uiHandler.obtainMessage();
            if (adapter.owner.subjectPercentIndex == 0)
                msg.obj = adapter.owner.unitProfitLoss;
            else {
                msg.obj = adapter.owner.totalProfitLoss;
            }

            msg.what = 0;
            adapter.owner.uiHandler.sendMessage(msg);
            adapter.owner.selectedChartIndex = -1;
            adapter.owner.trendChart.setSelectLineIndex(adapter.owner.selectedChartIndex);
            adapter.owner.profitItemText.setText(adapter.owner.profitLossItems[adapter.selectedIndex]);
            adapter.owner.profitItemPopup.dismiss();
        }
    }
}
