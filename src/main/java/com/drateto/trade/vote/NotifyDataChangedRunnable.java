/*
 * Posted task that refreshes the adapter and redraws every visible row of the fragment's list.
 */
package com.drateto.trade.vote;

class NotifyDataChangedRunnable implements Runnable {
	final DoneCheckedChangeListener owner;

	NotifyDataChangedRunnable(DoneCheckedChangeListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.adapter.notifyDataSetChanged();
		owner.adapter.fragment.listView2.invalidateViews();
	}
}
