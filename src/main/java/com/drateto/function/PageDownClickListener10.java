/*
 * Moves to the next result page: raises pageNumber, redraws the pager, then re-runs search so the
 * offset follows the new page.
 */
package com.drateto.function;

import android.view.View;

class PageDownClickListener10 implements View.OnClickListener {

    final BaseTypeQuoteFragment2 owner;

    PageDownClickListener10(BaseTypeQuoteFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // 只有點了下一頁才會動作
        owner.pageNumber++;

        owner.refreshPager();
        owner.search();
    }
}
