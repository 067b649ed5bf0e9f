/*
 * Stops the load-more indicator on the current tab's list. The load-more listener posts it to the
 * UI thread when a request times out.
 */
package com.drateto.function;

import com.drateto.widget.XListView;

class TimeoutLoadMoreDoneRunnable implements Runnable {
    final LoadMoreResponseListener owner;

    TimeoutLoadMoreDoneRunnable(LoadMoreResponseListener owner) {
        this.owner = owner;
    }

    public void run() {
        ((XListView) this.owner.owner.pageViews.get(this.owner.owner.currentTab)).stopLoadMore();
    }
}
