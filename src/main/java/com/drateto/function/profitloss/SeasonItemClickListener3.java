/*
 * Applies a season pick. When the tapped index differs from page.seasonIndex, it stores and
 * persists the index, clears the trend selection and posts message 0 with the active data set, so
 * the page redraws for the new season.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class SeasonItemClickListener3 implements View.OnClickListener {
    final SeasonPopupAdapter adapter;
    final int index;

    SeasonItemClickListener3(SeasonPopupAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    public void onClick(View view) {
        if (adapter.page.seasonIndex != index) {
            adapter.page.seasonIndex = index;
            // This key has no page tag, unlike the other settings saved in this package.
            adapter.page.setInt("commonFourSeasonTimeIndex", adapter.page.seasonIndex);
            adapter.page.selectedTrendIndex = -1;
            Message msg = adapter.page.handler.obtainMessage();
            if (adapter.page.requestState == 0) {
                msg.obj = adapter.page.profitLoss;
            } else {
                msg.obj = adapter.page.profitLossCopy;
            }

            msg.what = 0;
            adapter.page.handler.sendMessage(msg);
        }

        // Runs whether or not the season changed, so tapping the current season just closes the
        // popup.
        adapter.page.seasonPopup.dismiss();
    }
}
