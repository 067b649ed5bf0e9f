/*
 * Next-page click handler. It raises startIndex, makes both page buttons unclickable, empties the
 * page's items, and sets isViewDestroyed with a null code snapshot so the next list reply rebuilds
 * stockCodeSnapshot. It then drops every queued mainHandler message and requests quotes for the
 * new page.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class NextPageButtonListener implements View.OnClickListener {
    final FinanceListFragment manager;

    NextPageButtonListener(final FinanceListFragment manager) {
        this.manager = manager;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (FinanceListFragment.debugLog) {
            Log.d("FinanceListManagerV2", "下一頁" + manager.totalPages);
        }
        manager.startIndex++;
        manager.prevPageButton.setClickable(false);
        manager.nextPageButton.setClickable(false);
        manager.listManager.getPage().findItems(null);
        manager.isViewDestroyed = true;
        manager.stockCodeSnapshot = null;
        manager.listManager.getPage().setFields(manager.stockCodeSnapshot);
        manager.mainHandler.removeCallbacksAndMessages(null);
        manager.sendQuoteTelegram();
    }
}
