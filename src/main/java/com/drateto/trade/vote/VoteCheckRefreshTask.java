/*
 * Runnable posted by VoteCheckChangeListener. It notifies the adapter that its data changed and
 * then forces every visible row of listView2 to redraw.
 */
package com.drateto.trade.vote;

class VoteCheckRefreshTask implements Runnable {
    final VoteCheckChangeListener owner;

    VoteCheckRefreshTask(VoteCheckChangeListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.owner.notifyDataSetChanged();
        this.owner.owner.fragment.listView2.invalidateViews();
    }
}
