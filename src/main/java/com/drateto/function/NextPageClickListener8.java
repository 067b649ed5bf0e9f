/*
 * Moves the transaction-detail list one page on. It computes the next firstIndex from lastIndex,
 * shows progress, increments currentPage and disables both page buttons until a tick response
 * re-enables them, then calls requestData.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.AppState;

class NextPageClickListener8 implements View.OnClickListener {
    final TransactionDetailFragment2 owner;

    NextPageClickListener8(TransactionDetailFragment2 transactionDetailFragment2) {
        this.owner = transactionDetailFragment2;
    }

    @Override
    public void onClick(View view) {
        owner.listPosition = 0;
        owner.listOffsetY = 0;
        // With Rdx, the index steps back one from lastIndex unless lastIndex is 1. Without Rdx, a
        // lastIndex of 0 maps to listCount - 1, for example 49 for a listCount of 50.
        if (AppState.isUseRdx()) {
            if (owner.lastIndex == 1)
                owner.firstIndex = owner.lastIndex;
            else
                owner.firstIndex = owner.lastIndex - 1;
        } else {
            if (owner.lastIndex == 0)
                owner.firstIndex = owner.listCount - 1;
            else
                owner.firstIndex = owner.lastIndex;
        }

        owner.progressBar.setVisibility(View.VISIBLE);
        owner.currentPage++;
        owner.updatePageLabel();
        owner.pagePrevButton.setClickable(false);
        owner.pageNextButton.setClickable(false);
        owner.requestData();
    }
}
