/*
 * Advances one page, refreshes the page label and buttons, then repeats the stored keyword search
 * at the new offset.
 */
package com.drateto.function;

import android.view.View;

class PageDownClickListener11 implements View.OnClickListener {

    final BaseTypeQuoteFragment3 fragment;

    PageDownClickListener11(BaseTypeQuoteFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.currentPage++;
        fragment.updatePagerState();
        fragment.search();
    }
}
