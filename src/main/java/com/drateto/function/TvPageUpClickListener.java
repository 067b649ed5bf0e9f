package com.drateto.function;

import android.view.View;

import com.drateto.function.object.AppState;

class TvPageUpClickListener implements View.OnClickListener {
    final TvFinanceListFragment fragment;
    
    TvPageUpClickListener(TvFinanceListFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Marks a page move rather than an item click, steps back one page unless already on page 1,
     * and posts message 3.
     */
    @Override
    public void onClick(View v) {
        AppState.tvCenterItemClick = false;
        AppState.tvPageUpDown = true;
        if (fragment.currentPage > 1) {
            fragment.currentPage--;
            fragment.activity.runOnUiThread(new PageUpTextRunnable(this));
            fragment.updatePageButtons();
            fragment.handler.sendEmptyMessage(3);
        }
    }
}
