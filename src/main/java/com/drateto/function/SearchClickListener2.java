/*
 * Handles the search button. It hides the keyboard and stores the trimmed input as searchKeyword,
 * then either starts a search or posts message 6 to report empty input.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

/**
 * 處理搜尋按鈕的點擊事件
 *
 * - 當使用者點擊搜尋按鈕時會先執行隱藏鍵盤並搜尋股票
 */
class SearchClickListener2 implements View.OnClickListener {
    final StockSearchFragment fragment;

    SearchClickListener2(StockSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 儘快地隱藏鍵盤
        AppHelper.hideSoftKeyboard(fragment.activity, view);
        // Trimming makes input of only spaces count as empty; three spaces give length 0.
        fragment.searchKeyword = fragment.searchEdit.getText().toString().trim();
        // 確認搜索文本非空
        if (fragment.searchKeyword.length() > 0) {
            fragment.searchStocks();
        } else {
            fragment.resultHandler.sendEmptyMessage(6);
        }
    }
}
