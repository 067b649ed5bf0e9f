/*
 * Click listener for the bid header that forwards the click to the view's header listener. The
 * field is read at click time, so a listener set later still gets clicks, and null ignores them.
 */
package com.drateto.trade.classic.order;

import android.view.View;

class BestBidClickListener implements View.OnClickListener {
    final OrderBestBidAskView bestBidAskView;

    BestBidClickListener(OrderBestBidAskView bestBidAskView) {
        this.bestBidAskView = bestBidAskView;
    }

    @Override
    public void onClick(View v) {
        if (bestBidAskView.headerClickListener != null)
            bestBidAskView.headerClickListener.onHeaderClick(v);
    }
}
