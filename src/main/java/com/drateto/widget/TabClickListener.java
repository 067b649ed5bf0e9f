/*
 * Tab click listener that passes the clicked view's id to the strip's tab listener, which must be
 * set.
 */
package com.drateto.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener
{

	final PagerSlidingTabStrip strip;

	TabClickListener(PagerSlidingTabStrip strip)
	{
		super();
		this.strip = strip;
	}

	@Override
	public void onClick(View view)
	{
		strip.tabListener.onTabSelected(view.getId());
	}
}
