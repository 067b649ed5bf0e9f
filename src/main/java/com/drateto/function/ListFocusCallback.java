package com.drateto.function;

import com.drateto.function.object.PageEventListener;

/**
 * Callback for page slot 1. Showing or resuming focus moves focus to the list on the UI thread,
 * and losing focus makes the list unfocusable.
 */
class ListFocusCallback implements PageEventListener {
    final FinanceListFragment3 owner;

    ListFocusCallback(FinanceListFragment3 host) {
        owner = host;
    }

    public void onPageShow() {
    }

    public void onPageHide() {
    }

    public void onFocusShow() {
        owner.activity.runOnUiThread(new ShowFocusRunnable(this));
    }

    public void onFocusResume() {
        owner.activity.runOnUiThread(new ResumeFocusRunnable(this));
    }

    public void clearFocus() {
        owner.listView.setFocusable(false);
    }

    public void onPageRelease() {
    }
}
