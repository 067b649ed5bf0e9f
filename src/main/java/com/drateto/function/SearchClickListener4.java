/*
 * Handles the search button: it hides the keyboard, stores the trimmed text as the fragment's
 * keyword and starts a new search from page 1.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class SearchClickListener4 implements View.OnClickListener {
    final QuoteListFragment fragment;

    SearchClickListener4(QuoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppHelper.hideSoftKeyboard(this.fragment.activity, view);
        this.fragment.searchKeyword = this.fragment.searchEdit.getText().toString().trim();
        // When validateKeyword fails nothing happens. A valid but empty keyword posts message 11
        // (msgKeywordEmpty) instead of searching.
        if (this.fragment.validateKeyword(this.fragment.searchKeyword)) {
            if (this.fragment.searchKeyword.length() > 0) {
                this.fragment.resetPaging();
                this.fragment.searchQuotes();
                return;
            }
            this.fragment.uiHandler.sendEmptyMessage(11);
        }
    }
}
