/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. It copies the scroll position into the
 * strip, then scrolls and redraws the tabs. Each event is forwarded to the strip's own page change
 * listener when one is set.
 */
package com.drateto.widget;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
	final PagerSlidingTabStrip strip;

	TabPageChangeListener(PagerSlidingTabStrip strip)
	{
		super();
		this.strip = strip;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		strip.currentPosition = position;
		strip.positionOffset = positionOffset;
		// The pixel offset is the scroll fraction times the current tab's width, so 0.5 across a
		// 200 px tab gives 100.
		strip.scrollToTab(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth()));
		strip.invalidate();
		if (strip.pageChangeListener != null)
		{
			strip.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		// When scrolling stops, the strip snaps to the current page's tab with no offset.
		if (state == ViewPager.SCROLL_STATE_IDLE)
		{
			strip.scrollToTab(strip.viewPager.getCurrentItem(), 0);
		}

		if (strip.pageChangeListener != null)
		{
			strip.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		if (strip.pageChangeListener != null)
		{
			strip.pageChangeListener.onPageSelected(position);
			strip.currentPage = position;
			strip.updateTabStyles();
		}
	}
}
