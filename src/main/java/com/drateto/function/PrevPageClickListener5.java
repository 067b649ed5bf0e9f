/*
 * Moves the news detail fragment to the previous row. Its steps mirror the next-page listener: set
 * the global TV flags, zero the measurements, step newsPosition back, update the buttons and
 * request the content. At an edge, focus moves to the button still enabled, and the scroll
 * bookkeeping is reset after the request.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.object.AppState;

class PrevPageClickListener5 implements View.OnClickListener
{
	final NewsDetailFragment4 fragment;

	PrevPageClickListener5(NewsDetailFragment4 newsDetailFragment)
	{
		fragment = newsDetailFragment;
	}
	
	@Override
	public void onClick(View v)
	{
		AppState.tvCenterItemClick = false;
		AppState.tvPageUpDown = true;
		
		fragment.contentHeight = 0;
		fragment.contentScrollRange = 0;

		// The new index is not range-checked here. updateNavButtons disables up at row 0.
		int tempPosition = fragment.newsPosition - 1;

		fragment.newsPosition = tempPosition;
		fragment.updateNavButtons();

		fragment.requestNewsContent();
		
		// Reaching row 0 moves focus to the down button, because up is now disabled.
		if (fragment.newsData.length >= 100)
		{
			if (fragment.newsPosition == 0)
			{
				fragment.activity
				.runOnUiThread(new PrevFocusDownRunnable(this));
			}
			else if (fragment.newsPosition == 98)
			{
				fragment.activity
				.runOnUiThread(new PrevFocusUpRunnable(this));
			}	
		}
		else if (fragment.newsPosition == 0)
		{
			fragment.activity
			.runOnUiThread(new PrevFocusDownRunnable2(this));
		}
		else if (fragment.newsPosition == fragment.newsData.length - 1)
		{
	
			fragment.activity
			.runOnUiThread(new PrevFocusUpRunnable2(this));
		}

		fragment.scrollingDown = false;
		fragment.scrollingUp = false;
		// Cleared so the scroll steps start fresh from the top for the new row.
		fragment.skipNextLayout = false;
		fragment.barTopMargin = 0;
		fragment.contentScrollOffset = 0;
	}
}
