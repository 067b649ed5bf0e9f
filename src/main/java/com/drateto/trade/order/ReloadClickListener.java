/*
 * Marks the panel as waiting for stock info, then re-queries the user's credit data.
 */
package com.drateto.trade.order;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
    final OrderFragment2 panel;

    ReloadClickListener(OrderFragment2 panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        this.panel.isWaitingStockInfo = true;
        this.panel.queryCreditByUser();
    }
}
