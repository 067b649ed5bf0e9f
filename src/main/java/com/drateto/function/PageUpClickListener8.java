/*
 * Moves the owner fragment back one page, refreshes its page buttons and indicator, then runs the
 * search again.
 */
package com.drateto.function;

import android.view.View;

class PageUpClickListener8 implements View.OnClickListener {
    final BaseTypeQuoteFragment owner;

    PageUpClickListener8(BaseTypeQuoteFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        --owner.currentPage;
        owner.updatePageButtons();
        owner.searchQuote();
    }
}
