package com.drateto.function;

import com.drateto.function.object.PageEventListener;

/**
 * Focus handler for the list slot. Focus in and out both make the list focusable and take focus;
 * lock makes it unfocusable.
 */
class ListFocusCallback2 implements PageEventListener {

    final TvFinanceListFragment fragment;
    
    ListFocusCallback2(TvFinanceListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onFocusIn() {
        fragment.activity.runOnUiThread(new ListFocusRunnable(this));
    }

    @Override
    public void onFocusOut() {
        fragment.activity.runOnUiThread(new ListFocusRetryRunnable(this));
    }

    @Override
    public void onPrevFocus() {
    }

    @Override
    public void onNextFocus() {
    }

    @Override
    public void clearFocus() {
        fragment.listView.setFocusable(false);
    }

    @Override
    public void onFocusRelease() {
    }
}
