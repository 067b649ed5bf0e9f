/*
 * Moves the quote list back one page: it decrements currentPage, updates the page bar, then
 * repeats the last search.
 */
package com.drateto.function;

import android.view.View;

class PageUpClickListener6 implements View.OnClickListener {
    final QuoteListFragment fragment;

    PageUpClickListener6(QuoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.currentPage--;
        this.fragment.updatePageControls();
        this.fragment.searchQuotes();
    }
}
