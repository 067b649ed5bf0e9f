/*
 * Focus callbacks for the fragment's list. Moving left or right makes the list focusable and gives
 * it focus on the UI thread, and clearing focus makes it unfocusable. Up, down and exit-edit do
 * nothing.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class ListFocusCallback2 implements PageEventListener {

    final TvFinanceListFragment fragment;
    
    ListFocusCallback2(TvFinanceListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void moveLeft() {
        fragment.activity.runOnUiThread(new ListFocusRunnable(this));
    }

    @Override
    public void moveRight() {
        fragment.activity.runOnUiThread(new ListFocusRetryRunnable(this));
    }

    @Override
    public void moveUp() {
    }

    @Override
    public void moveDown() {
    }

    @Override
    public void clearFocus() {
        fragment.listView.setFocusable(false);
    }

    @Override
    public void exitEdit() {
    }
}
