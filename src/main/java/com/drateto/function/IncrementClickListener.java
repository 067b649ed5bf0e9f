/*
 * Steps the finance list forward one page: both page buttons are disabled, sorting and custom
 * codes are reset, queued handler work is dropped, and quotes are requested again.
 */
package com.drateto.function;

import android.view.View;

class IncrementClickListener implements View.OnClickListener {
	final FinanceListFragment2 owner;

	IncrementClickListener(FinanceListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {

		owner.pageUpButton.setEnabled(false);
		owner.pageDownButton.setEnabled(false);

		owner.sortByColumn(null);
		owner.isDataReady = true;
		owner.customCodes = null;
		owner.pageIndex++;
		// Every pending mainHandler message is removed, so queued work from the old page does not
		// run after the new request starts.
		owner.mainHandler.removeCallbacksAndMessages(null);
		owner.requestQuotes();
	}
}
