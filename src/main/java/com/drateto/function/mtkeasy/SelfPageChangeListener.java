/*
 * Keeps the self-choose fragment's tab state in step with its pager. A selected page is recorded
 * through selectTab, and when scrolling settles with a tab pending, the pager is moved to lastTab.
 */
package com.drateto.function.mtkeasy;

import android.support.v4.view.ViewPager;

class SelfPageChangeListener implements ViewPager.OnPageChangeListener {

	final SelfChooseFragment owner;
	
	SelfPageChangeListener(SelfChooseFragment fragment)
	{
		owner = fragment;
	}
	
	@Override
	public void onPageSelected(int position) {
		owner.selectTab(position);
	}
	
	@Override
	public void onPageScrolled(int index, float position, int offset) {		

	}
		
	@Override
	public void onPageScrollStateChanged(int state) {
		// Waiting for SCROLL_STATE_IDLE keeps the page from changing mid-swipe. tabPending is
		// cleared first, so the next idle state does not repeat the move.
		if (state == ViewPager.SCROLL_STATE_IDLE && owner.tabPending) {
			owner.tabPending = false;
			owner.viewPager.setCurrentItem(owner.lastTab, true);
		}
	}
}
