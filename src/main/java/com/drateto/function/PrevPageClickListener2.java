/*
 * Previous-page handler written through a local alias. Both page buttons stop taking clicks, the
 * page's items and field codes are cleared, and isViewDestroyed is set so the next list reply
 * refills stockCodeSnapshot. startIndex is lowered by one after that reset, then queued
 * mainHandler work is dropped and a new quote request is sent.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class PrevPageClickListener2 implements View.OnClickListener {
    final FinanceListFragment manager;

    PrevPageClickListener2(FinanceListFragment manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        if (FinanceListFragment.debugLog) {
            Log.d("FinanceListManagerV2", "\u4e0a\u4e00\u9801");
        }

        this.manager.prevPageButton.setClickable(false);
        this.manager.nextPageButton.setClickable(false);
        this.manager.listManager.getPage().findItems(null);
        this.manager.isViewDestroyed = true;
        this.manager.stockCodeSnapshot = null;
        this.manager.listManager.getPage().setFields(this.manager.stockCodeSnapshot);
        FinanceListFragment fragment = this.manager;
        --fragment.startIndex;
        this.manager.mainHandler.removeCallbacksAndMessages(null);
        this.manager.sendQuoteTelegram();
    }
}
