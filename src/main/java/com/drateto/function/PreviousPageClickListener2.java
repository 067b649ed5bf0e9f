package com.drateto.function;

import android.view.View;

/**
 * Loads the previous page of TransactionDetailFragment3's ticks: firstIndex moves up by one page
 * and the list opens at its top.
 */
class PreviousPageClickListener2 implements View.OnClickListener {
    final TransactionDetailFragment3 fragment;

    PreviousPageClickListener2(TransactionDetailFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listviewPosition = 0;
        fragment.listviewY = 0;
        fragment.firstIndex += fragment.listCount;
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.pageCount--;
        fragment.updatePageButtons();
        fragment.requestTick();
    }
}
