/*
 * Previous-page click handler doing the next-page reset in a different order. It disables both
 * page buttons, clears the page's items and field codes, and sets isViewDestroyed so the snapshot
 * is rebuilt. Only then does it lower startIndex, drop every queued mainHandler message and
 * request quotes for the earlier page.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class PrevPageButtonListener implements View.OnClickListener {
    final FinanceListFragment manager;

    PrevPageButtonListener(final FinanceListFragment manager) {
        this.manager = manager;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (FinanceListFragment.debugLog) {
            Log.d("FinanceListManagerV2", "上一頁");
        }
        manager.prevPageButton.setClickable(false);
        manager.nextPageButton.setClickable(false);
        manager.listManager.getPage().findItems(null);
        manager.isViewDestroyed = true;
        manager.stockCodeSnapshot = null;
        manager.listManager.getPage().setFields(manager.stockCodeSnapshot);
        manager.startIndex--;
        manager.mainHandler.removeCallbacksAndMessages(null);
        manager.sendQuoteTelegram();
    }
}
