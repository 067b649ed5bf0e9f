/*
 * Runnable that calls invalidateViews on the one list it was built with, so that list redraws its
 * row views; the fragment is stored with it.
 */
package com.drateto.function.classical;

import com.drateto.widget.FinanceListExpanableListView;

class InvalidateListRunnable implements Runnable {

	final ClassicalFinanceListFragment owner;
	final FinanceListExpanableListView listView;
	
	InvalidateListRunnable(
			final ClassicalFinanceListFragment owner,
			final FinanceListExpanableListView listView) {
		this.owner = owner;
		this.listView = listView;
	}
	
	@Override
	public void run() {
		listView.invalidateViews();
	}
}
