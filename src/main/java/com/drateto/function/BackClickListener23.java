/*
 * Closes the stock search screen by popping the fragment back stack, which returns to the screen
 * beneath it.
 */
package com.drateto.function;

import android.view.View;

/**
 * 處理返回按鈕的點擊事件
 * - 當使用者點擊返回按鈕時會返回上一頁
 */
class BackClickListener23 implements View.OnClickListener {
    final StockSearchFragment fragment;

    BackClickListener23(StockSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
