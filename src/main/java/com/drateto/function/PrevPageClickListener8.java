/*
 * Moves the transaction-detail list one page back by raising firstIndex by listCount, for example
 * from 70 to 120 with 50 per page. It then shows progress, decrements currentPage, locks both page
 * buttons and calls requestData.
 */
package com.drateto.function;

import android.view.View;

class PrevPageClickListener8 implements View.OnClickListener {
    final TransactionDetailFragment2 owner;

    PrevPageClickListener8(TransactionDetailFragment2 transactionDetailFragment2) {
        this.owner = transactionDetailFragment2;
    }

    @Override
    public void onClick(View view) {
        owner.listPosition = 0;
        owner.listOffsetY = 0;
        owner.firstIndex += owner.listCount;
        owner.progressBar.setVisibility(View.VISIBLE);
        owner.currentPage--;
        owner.updatePageLabel();
        owner.pagePrevButton.setClickable(false);
        owner.pageNextButton.setClickable(false);
        owner.requestData();
    }
}
