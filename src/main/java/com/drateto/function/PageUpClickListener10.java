/*
 * Steps back one page, updates the label and button states, then reruns the stored keyword search
 * at that page's offset.
 */
package com.drateto.function;

import android.view.View;

class PageUpClickListener10 implements View.OnClickListener {

    final BaseTypeQuoteFragment3 fragment;

    PageUpClickListener10(BaseTypeQuoteFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.currentPage--;
        fragment.updatePagerState();
        fragment.search();
    }
}
