/*
 * Moves the quote list forward one page: it increments currentPage, updates the page bar, then
 * repeats the last search at the new offset.
 */
package com.drateto.function;

import android.view.View;

class PageDownClickListener7 implements View.OnClickListener {
    final QuoteListFragment fragment;

    PageDownClickListener7(QuoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.currentPage++;
        this.fragment.updatePageControls();
        this.fragment.searchQuotes();
    }
}
