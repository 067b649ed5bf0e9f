/*
 * Handles a tap on one row of the option popup. When the row differs from the current choice, it
 * stores the index on both the adapter and the page, posts a what-0 message with the balance sheet
 * to the page handler and clears the season and chart selection. It then updates the spinner label
 * and closes the popup.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class OptionItemClickListener
    implements android.view.View.OnClickListener
{

    final int position;
    final OptionListAdapter adapter;

    OptionItemClickListener(OptionListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view)
    {
        // Tapping the already chosen row does nothing, not even closing the popup, so the handler
        // gets no repeated message.
        if (adapter.index != position)
        {
            adapter.index = position;
            adapter.page.cpacityItemIndex = position;
            android.os.Message message = adapter.page.handler.obtainMessage();
            message.obj = adapter.page.balanceSheet;
            message.what = 0;
            adapter.page.handler.sendMessage(message);
            adapter.page.selectedSeason = 0;
            // -1 means no chart line is selected; ProfitLossAdapter then highlights no row.
            adapter.page.selectedChartIndex = -1;
            adapter.page.chartView.setSelectLineIndex(adapter.page.selectedChartIndex);
            adapter.page.spinnerItemText.setText(adapter.page.capacityItems[adapter.index]);
            adapter.page.periodPopup.dismiss();
        }
    }
}
