/*
 * Page listener for slot 1 of FrameMenuFragment. Moving right or left gives the quote list focus
 * on the UI thread, clearFocus makes the list unfocusable, and the other moves do nothing.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class ListFocusCallback implements PageEventListener {
    final FinanceListFragment3 owner;

    ListFocusCallback(FinanceListFragment3 host) {
        owner = host;
    }

    public void moveUp() {
    }

    public void moveDown() {
    }

    public void moveRight() {
        owner.activity.runOnUiThread(new ShowFocusRunnable(this));
    }

    public void moveLeft() {
        owner.activity.runOnUiThread(new ResumeFocusRunnable(this));
    }

    public void clearFocus() {
        owner.listView.setFocusable(false);
    }

    public void exitEdit() {
    }
}
