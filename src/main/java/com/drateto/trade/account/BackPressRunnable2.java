/*
 * Runnable posted to the UI thread that presses back on the fragment's activity.
 */
package com.drateto.trade.account;

class BackPressRunnable2 implements Runnable {
	final AccountTabFragment page;

	BackPressRunnable2(AccountTabFragment page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.activity.onBackPressed();
	}
}
