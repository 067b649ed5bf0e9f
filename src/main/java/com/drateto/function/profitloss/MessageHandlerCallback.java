/*
 * Handles message 0 from DividendFragment's handler. It pushes dividends into the list adapter and
 * the chart, then chooses which views show. Any other message code is reported as unhandled by
 * returning false.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MessageHandlerCallback implements Handler.Callback
{
    final DividendFragment owner;

    MessageHandlerCallback(DividendFragment host)
    {
        this.owner = host;
    }

    public boolean handleMessage(Message msg)
    {
        boolean result = true;
        switch (msg.what)
        {
            case 0:
                owner.adapter.setData(this.owner.dividends);
                this.owner.adapter.notifyDataSetChanged();
                this.owner.chartView.setDividendData(this.owner.dividends, this.owner.barColors);
                this.owner.chartView.invalidate();
                // The chart container is made visible first; the branches below override this,
                // hiding it when data exists and showChart is true.
                this.owner.monthLayout.setVisibility(View.VISIBLE);
                // Null dividends means no data, so the content is hidden and the no-data label
                // shown.
                if (this.owner.dividends == null)
                {
                    this.owner.contentLayout.setVisibility(View.GONE);
                    this.owner.noDataLabel.setVisibility(View.VISIBLE);
                }
                else
                {
                    this.owner.contentLayout.setVisibility(View.VISIBLE);
                    this.owner.noDataLabel.setVisibility(View.GONE);
                    if (this.owner.showChart)
                    {
                        this.owner.monthLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        this.owner.monthLayout.setVisibility(View.VISIBLE);
                    }
                    // Scrolls the list to the row of the bar last touched on the chart.
                    this.owner.listView.setSelection(this.owner.selectedIndex);
                }
                break;
            default:
                result = false;
        }
        return result;
    }
}
