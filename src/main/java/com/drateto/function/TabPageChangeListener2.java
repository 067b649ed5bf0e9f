/*
 * Tracks page changes in the owner's pager: a new page updates the position and function fields
 * from the parallel page lists, and both a page change and a scroll-state change queue message 1.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class TabPageChangeListener2 implements OnPageChangeListener {
	final StockDetailFragment4 owner;

	TabPageChangeListener2(StockDetailFragment4 owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.owner.pendingTabSelect = true;
		this.owner.pendingPage = position;
		this.owner.currentPosition = position;
		this.owner.functionItem = this.owner.pageItemIds.get(this.owner.currentPosition);
		this.owner.functionName = this.owner.pageNames.get(this.owner.currentPosition);
		this.owner.functionId = this.owner.pageCodes.get(this.owner.currentPosition);
		// Removing pending 1s first keeps at most one queued, so a burst of events causes one
		// handler run.
		this.owner.handler.removeMessages(1);
		this.owner.handler.sendEmptyMessageDelayed(1, 0L);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		this.owner.pendingRequest = state;
		this.owner.handler.removeMessages(1);
		this.owner.handler.sendEmptyMessageDelayed(1, 0L);
	}
}
