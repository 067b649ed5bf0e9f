/*
 * Tab click listener that switches the strip's ViewPager to the page index captured when the
 * listener was built.
 */
package com.drateto.widget;

import android.view.View;

class TabIndexClickListener implements View.OnClickListener
{
	final PagerSlidingTabStrip strip;
	final int index;

	TabIndexClickListener(PagerSlidingTabStrip strip, int index)
	{
		super();
		this.strip = strip;
		this.index = index;
	}

	@Override
	public void onClick(View view)
	{
		strip.viewPager.setCurrentItem(index);
	}

}
