/*
 * Advances the finance list by one page when page down is clicked, unless it is already on the
 * last page.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.object.AppState;

class PageDownClickListener6 implements View.OnClickListener {

    final TvFinanceListFragment fragment;
    
    PageDownClickListener6(TvFinanceListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        AppState.tvCenterItemClick = false;
        AppState.tvPageUpDown = true;
        // After the increment, the page label is updated on the UI thread, the buttons are
        // refreshed, and handler message 3 is sent.
        if (fragment.currentPage < fragment.maxPage) {
            fragment.currentPage++;
            fragment.activity.runOnUiThread(new PageDownTextRunnable(this));
            fragment.updatePageButtons();
            fragment.handler.sendEmptyMessage(3);
        }
    }
}
