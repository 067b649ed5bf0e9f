/*
 * Runs once after the next layout pass. It removes itself from pageLayout's observer, using the
 * pre-API-16 method name on older systems, records the layout's width, and sends message 1 so the
 * handler sizes the page buttons from it.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class NewsLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener
{
	final NewsDetailFragment4 fragment;

	NewsLayoutListener2(NewsDetailFragment4 newsDetailFragment)
	{
		fragment = newsDetailFragment;
	}

	@Override
	public void onGlobalLayout()
	{
		if (Build.VERSION.SDK_INT < 16)
		{
			fragment.pageLayout.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		}
		else
		{
			fragment.pageLayout.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		}

		// Read after layout, so the width is the measured one rather than 0.
		fragment.layoutWidth = fragment.pageLayout
				.getWidth();

		fragment.handler.sendEmptyMessage(1);
	}
}
