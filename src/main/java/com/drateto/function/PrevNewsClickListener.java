/*
 * Steps the detail screen back one item: the index drops by one, the page buttons refresh,
 * page-down is enabled again after that refresh, and the item at the new index is requested.
 */
package com.drateto.function;

import android.view.View;

class PrevNewsClickListener implements View.OnClickListener {
    final FinanceNewsDetailFragment newsDetailFragment;

    PrevNewsClickListener(FinanceNewsDetailFragment newsDetailFragment) {
        this.newsDetailFragment = newsDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.newsDetailFragment.newsIndex--;
        this.newsDetailFragment.updatePageButtons();
        this.newsDetailFragment.pageDownButton.setEnabled(true);
        this.newsDetailFragment.requestNews();
    }
}
