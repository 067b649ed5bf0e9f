/*
 * Moves the owner fragment forward one page, updates its page buttons and indicator, then runs the
 * search again for that page.
 */
package com.drateto.function;

import android.view.View;

class PageDownClickListener9 implements View.OnClickListener {
    final BaseTypeQuoteFragment owner;

    PageDownClickListener9(BaseTypeQuoteFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        ++owner.currentPage;
        owner.updatePageButtons();
        owner.searchQuote();
    }
}
