/*
 * Ends the pull-to-refresh animation on the current tab's list with an empty label. The refresh
 * listener posts it to the UI thread when a list request times out.
 */
package com.drateto.function;

import com.drateto.widget.XListView;

class TimeoutRefreshDoneRunnable implements Runnable {
    final RefreshResponseListener owner;

    TimeoutRefreshDoneRunnable(RefreshResponseListener owner) {
        this.owner = owner;
    }

    public void run() {
        ((XListView) this.owner.owner.pageViews.get(this.owner.owner.currentTab)).stopRefresh("");
    }
}
