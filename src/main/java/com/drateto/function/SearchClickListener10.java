/*
 * Starts a new keyword search from the search button. It trims the box text into keyword, resets
 * paging to page 1 and calls search, or posts message 4 asking for input when the trimmed text is
 * empty.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class SearchClickListener10 implements View.OnClickListener {

    final BaseTypeQuoteFragment2 owner;

    SearchClickListener10(BaseTypeQuoteFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        AppHelper.hideSoftKeyboard(owner.activity, view);
        // Store the search string in the keyword
        owner.keyword = owner.searchEdit.getText().toString().trim();
        owner.lastKeyword = owner.keyword;

        if (owner.keyword.length() > 0) {
            // 將每頁的位移量（pageStart）與目前頁數重設為預設值
            owner.resetPaging();
            owner.search();
        } else {
            // 請輸入股票代號或股票名稱
            owner.handler.sendEmptyMessage(4);
        }
    }
}
