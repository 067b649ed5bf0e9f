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
		this.owner.pageSelected = true;
		this.owner.currentPage = position;
		this.owner.selectedPage = position;
		this.owner.functionItem = (String) this.owner.functionItems.get(this.owner.selectedPage);
		this.owner.functionName = (String) this.owner.functionNames.get(this.owner.selectedPage);
		this.owner.functionId = (String) this.owner.functionIds.get(this.owner.selectedPage);
		// Removing pending message 1 before posting it merges quick page and scroll-state changes
		// into one queued message.
		this.owner.handler.removeMessages(1);
		this.owner.handler.sendEmptyMessageDelayed(1, 0L);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		this.owner.scrollState = state;
		this.owner.handler.removeMessages(1);
		this.owner.handler.sendEmptyMessageDelayed(1, 0L);
	}
}
