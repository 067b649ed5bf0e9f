/*
 * Polling step for ProductInfoView. After more than a second since the last refresh it clears the
 * alert list and refreshes, which restamps the time and queues the next poll; otherwise it polls
 * again in 500 ms. A zero time stops it.
 */
package com.drateto.widget;

class RefreshTask implements Runnable {
	
	@Override
	public void run() {
		if (owner.lastUpdateTime > 0) {
			long currentTime = System.currentTimeMillis() - owner.lastUpdateTime;
			if (currentTime > 1000) {
				owner.alertList = null;
				owner.lastUpdateTime = 0;
				owner.refresh();
			}
			else {
				owner.chartView.postDelayed(owner.refreshTask, 500);
			}
		}
	}
	
	// Parent
	final ProductInfoView owner;

	RefreshTask(ProductInfoView owner) {
		this.owner = owner;
	}
	
}
