/*
 * Ends the pull-to-refresh animation on the current tab's list with an empty label. The refresh
 * listener posts it to the UI thread after each reply.
 */
package com.drateto.function;

import com.drateto.widget.XListView;

class PullRefreshDoneRunnable implements Runnable {
    final RefreshResponseListener owner;

    PullRefreshDoneRunnable(RefreshResponseListener owner) {
        this.owner = owner;
    }

    public void run() {
        ((XListView) this.owner.owner.pageViews.get(this.owner.owner.currentTab)).stopRefresh("");
    }
}
