/*
 * Moves to the previous result page: lowers pageNumber, redraws the pager, then re-runs search so
 * the offset follows the new page.
 */
package com.drateto.function;

import android.view.View;

class PageUpClickListener9 implements View.OnClickListener {

    final BaseTypeQuoteFragment2 owner;

    PageUpClickListener9(BaseTypeQuoteFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // 只有點了上一頁才會動作
        owner.pageNumber--;
        owner.refreshPager();
        owner.search();
    }
}
