package com.drateto.widget;

/**
 * Redraws an AfterMarketSecuritiesIndex on the UI thread after its data or period changed.
 */
class RefreshRunnable implements Runnable {
	final AfterMarketSecuritiesIndex view;

	RefreshRunnable(AfterMarketSecuritiesIndex view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.invalidate();
	}
}
