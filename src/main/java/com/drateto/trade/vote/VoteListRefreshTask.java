/*
 * Runnable for LimitCheckedChangeListener. It notifies that listener's adapter of a data change
 * and then redraws every visible row of the fragment's listView2.
 */
package com.drateto.trade.vote;

class VoteListRefreshTask implements Runnable {
    final LimitCheckedChangeListener owner;

    VoteListRefreshTask(LimitCheckedChangeListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.adapter.notifyDataSetChanged();
        this.owner.adapter.fragment.listView2.invalidateViews();
    }
}
