package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.AppState;

/**
 * Loads the next page of TransactionDetailFragment3's ticks, starting from the last row of the
 * current page, and opens the list at its top.
 */
class NextPageClickListener9 implements View.OnClickListener {
    final TransactionDetailFragment3 fragment;

    NextPageClickListener9(TransactionDetailFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listviewPosition = 0;
        fragment.listviewY = 0;
        if (AppState.isUseRdx()) {
            fragment.firstIndex = fragment.lastIndex == 1 ? fragment.lastIndex : fragment.lastIndex - 1;
        } else {
            fragment.firstIndex = fragment.lastIndex == 0 ? fragment.listCount - 1 : fragment.lastIndex;
        }
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.pageCount++;
        fragment.updatePageButtons();
        fragment.requestTick();
    }
}
