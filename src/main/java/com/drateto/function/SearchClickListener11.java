/*
 * Handles the search button. It hides the keyboard, takes the trimmed box text as the new keyword
 * and searches from page 1, or posts message 4 when the text is empty.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class SearchClickListener11 implements View.OnClickListener {

    final BaseTypeQuoteFragment3 fragment;

    SearchClickListener11(BaseTypeQuoteFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppHelper.hideSoftKeyboard(fragment.activity, view);
        fragment.searchKeyword = fragment.searchEdit.getText().toString().trim();
        fragment.lastKeyword = fragment.searchKeyword;
        if (fragment.searchKeyword.length() > 0) {
            fragment.resetPaging();
            fragment.search();
            return;
        }
        fragment.uiHandler.sendEmptyMessage(4);
    }
}
