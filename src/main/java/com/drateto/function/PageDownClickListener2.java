/*
 * Click listener for the stage-3 left arrow that calls showPreviousNews, which stops at the first
 * row.
 */
package com.drateto.function;

import android.view.View;

class PageDownClickListener2 implements View.OnClickListener {
    final FinanceNewsDetailFragment owner;

    PageDownClickListener2(FinanceNewsDetailFragment f) {
        this.owner = f;
    }

    @Override
    public void onClick(View view) {
        owner.showPreviousNews();
    }
}
