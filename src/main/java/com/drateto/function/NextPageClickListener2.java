/*
 * Runs the same next-page sequence through a local alias of the fragment. startIndex goes up by
 * one before anything else, both page buttons stop taking clicks, and the page's items and field
 * codes are cleared. isViewDestroyed is set so StockListQueryCallback refills stockCodeSnapshot.
 * Queued mainHandler work is dropped before the new quote request is sent.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class NextPageClickListener2 implements View.OnClickListener {
    final FinanceListFragment manager;

    NextPageClickListener2(FinanceListFragment manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        if (FinanceListFragment.debugLog) {
            Log.d("FinanceListManagerV2", "\u4e0b\u4e00\u9801" + this.manager.totalPages);
        }

        FinanceListFragment fragment = this.manager;
        ++fragment.startIndex;
        this.manager.prevPageButton.setClickable(false);
        this.manager.nextPageButton.setClickable(false);
        this.manager.listManager.getPage().findItems(null);
        this.manager.isViewDestroyed = true;
        this.manager.stockCodeSnapshot = null;
        this.manager.listManager.getPage().setFields(this.manager.stockCodeSnapshot);
        this.manager.mainHandler.removeCallbacksAndMessages(null);
        this.manager.sendQuoteTelegram();
    }
}
