/*
 * Stops the load-more indicator on the current tab's list. The load-more listener posts it to the
 * UI thread after each reply.
 */
package com.drateto.function;

import com.drateto.widget.XListView;

class LoadMoreDoneRunnable implements Runnable {
    final LoadMoreResponseListener owner;

    LoadMoreDoneRunnable(LoadMoreResponseListener owner) {
        this.owner = owner;
    }

    public void run() {
        ((XListView) this.owner.owner.pageViews.get(this.owner.owner.currentTab)).stopLoadMore();
    }
}
