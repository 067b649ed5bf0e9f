/*
 * Moves focus between the page-up and page-down buttons, posting each change to the UI thread.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class PageButtonFocusCallback implements PageEventListener {

    final TvFinanceListFragment fragment;
    
    PageButtonFocusCallback(TvFinanceListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void moveLeft() {
    }

    @Override
    public void moveRight() {
        // On the first page focus goes to page down, and otherwise to page up; for example, on
        // page 2 of 5 it goes to page up.
        if (fragment.currentPage == 1) {
            fragment.activity.runOnUiThread(new PageDownFocusRunnable(this));
        } else {
            fragment.activity.runOnUiThread(new PageUpFocusRunnable(this));
        }
    }

    @Override
    public void moveUp() {
        // Page up gets focus only when off the first page, and page down only when off the last.
        if (fragment.currentPage != 1) {
            fragment.activity.runOnUiThread(new PageUpRestoreFocusRunnable(this));
        }
    }

    @Override
    public void moveDown() {
        if (fragment.currentPage != fragment.maxPage) {
            fragment.activity.runOnUiThread(new PageDownRestoreFocusRunnable(this));
        }
    }

    @Override
    public void clearFocus() {
        fragment.pageUpButton.setFocusable(false);
        fragment.pageDownButton.setFocusable(false);
    }

    @Override
    public void exitEdit() {
    }
}
