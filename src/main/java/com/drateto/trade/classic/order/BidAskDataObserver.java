/*
 * Keeps an OrderBestBidAskView in step with its adapter. On a change it resets the row count,
 * rebuilds the rows and redraws the ratio bar. On invalidation it drops the adapter, falls back to
 * five rows and turns the bar off.
 */
package com.drateto.trade.classic.order;

import android.database.DataSetObserver;

class BidAskDataObserver extends DataSetObserver {

    @Override
    public void onChanged() {
        super.onChanged();
        // The count only ever rises to the adapter's size. e.g. with itemCount 5, a count of 7
        // gives 7, while a count of 3 gives the default 5.
        if (bestBidAskView.adapter != null && bestBidAskView.adapter.getCount() >= bestBidAskView.itemCount) {
            bestBidAskView.itemCount = bestBidAskView.adapter.getCount();
        } else {
            bestBidAskView.itemCount = 5; // 預設五筆
        }
        bestBidAskView.refreshItems();
        bestBidAskView.updateBidAskRation();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        bestBidAskView.adapter = null;
        bestBidAskView.itemCount = 5; // 預設五筆
        bestBidAskView.refreshItems();
        bestBidAskView.setBidAskRationEnable(false);
    }

    final OrderBestBidAskView bestBidAskView;

    public BidAskDataObserver(OrderBestBidAskView view)
    {
        bestBidAskView = view;

    }
}
