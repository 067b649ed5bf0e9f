/*
 * Handles a tap on a season popup entry. A new choice is stored in fourSeasonTimeIndex and saved
 * under the shared commonFourSeasonTimeIndex key. The chart selection is cleared, and message 0
 * asks uiHandler to rebuild with the data set picked by subjectPercentIndex.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class StringItemClickListener implements View.OnClickListener {
    final StringListAdapter adapter;
    final int position;

    StringItemClickListener(StringListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (adapter.owner.fourSeasonTimeIndex != this.position) {
            adapter.owner.fourSeasonTimeIndex = this.position;
            adapter.owner.setInt("commonFourSeasonTimeIndex", adapter.owner.fourSeasonTimeIndex);
            adapter.owner.selectedChartIndex = -1;
            Message msg = adapter.owner.uiHandler.obtainMessage();
            if (adapter.owner.subjectPercentIndex == 0)
                msg.obj = adapter.owner.unitProfitLoss;
            else {
                msg.obj = adapter.owner.totalProfitLoss;
            }
            msg.what = 0;
            adapter.owner.uiHandler.sendMessage(msg);
        }

        // Unlike the profit item popup, this popup closes even when the current entry is tapped
        // again.
        adapter.owner.seasonPopup.dismiss();
    }
}
