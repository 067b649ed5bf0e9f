/*
 * Page-change listener whose owner is a TabSetupCallback2. Through that callback's own owner field
 * it records each selected page with selectTab and clears userSelected once scrolling becomes
 * idle.
 */
package com.drateto.function.mtkeasy;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final TabSetupCallback2 owner;

	TabPageChangeListener(TabSetupCallback2 callback)
	{
		owner = callback;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// userSelected stays set through a swipe and is cleared only after the pager settles.
		if (state == ViewPager.SCROLL_STATE_IDLE && owner.owner.userSelected) {	
            owner.owner.userSelected = false; 
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		owner.owner.selectTab(pos);
	}

}
