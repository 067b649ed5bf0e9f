/*
 * Starts a new keyword search: it hides the keyboard and stores the trimmed box text as both
 * searchKeyword and lastKeyword. It then resets to page 1 and queries, or sends message 4 to ask
 * for input when the text is blank.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class SearchClickListener9 implements View.OnClickListener {
    final BaseTypeQuoteFragment owner;

    SearchClickListener9(BaseTypeQuoteFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        AppHelper.hideSoftKeyboard(owner.activity, v);
        owner.searchKeyword = owner.searchEdit.getText().toString().trim();
        owner.lastKeyword = owner.searchKeyword;

        if (owner.searchKeyword.length() > 0) {
            owner.resetPaging();
            owner.searchQuote();
        } else {
            owner.handler.sendEmptyMessage(4);
        }
    }
}
