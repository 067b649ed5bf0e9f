/*
 * Handles a tap on a season popup row: a new choice is stored on the page, saved with setInt under
 * commonFourSeasonTimeIndex and clears the chart selection. It then posts a what-0 message with
 * the balance sheet to the page handler.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class SeasonItemClickListener2 implements View.OnClickListener
{
    final ListPopupAdapter adapter;
    final int position;

    SeasonItemClickListener2(ListPopupAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view)
    {
        if (adapter.page.fourSeasonTimeIndex != position) {
            adapter.page.fourSeasonTimeIndex = position;
            adapter.page.setInt("commonFourSeasonTimeIndex", adapter.page.fourSeasonTimeIndex);
            adapter.page.selectedChartIndex = -1;
            Message message = adapter.page.handler.obtainMessage();
            message.obj = adapter.page.balanceSheet;
            message.what = 0;
            adapter.page.handler.sendMessage(message);
        }
        // The popup closes even when the tapped season was already chosen.
        adapter.page.seasonPopup.dismiss();
    }
}
