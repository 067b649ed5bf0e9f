/*
 * Moves the news detail fragment to the next row. It sets two global TV flags and zeroes the
 * content height and range so the page is measured again. It then advances newsPosition, updates
 * the buttons, requests the new content and, at an edge row, moves focus to the button that stays
 * enabled. Scroll bookkeeping is reset last.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.object.AppState;

class NextPageClickListener6 implements View.OnClickListener
{
	final NewsDetailFragment4 fragment;

	NextPageClickListener6(NewsDetailFragment4 newsDetailFragment)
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

		// The new index is not range-checked here. updateNavButtons disables down at the last
		// reachable row.
		int tempPosition = fragment.newsPosition + 1;

		fragment.newsPosition = tempPosition;
		fragment.updateNavButtons();
		// Up is enabled again after any forward move, for example from 0 to 1.
		fragment.upButton.setEnabled(true);

		fragment.requestNewsContent();
		
		// Edges follow the same rules as updateNavButtons: row 98 in tables of 100 or more rows,
		// otherwise the last row.
		if (fragment.newsData.length >= 100)
		{
			if (fragment.newsPosition == 0)
			{
				fragment.activity
				.runOnUiThread(new NextFocusDownRunnable(this));
			}
			else if (fragment.newsPosition == 98)
			{
				fragment.activity
				.runOnUiThread(new NextFocusUpRunnable(this));
			}	
		}
		else if (fragment.newsPosition == 0)
		{
			fragment.activity
			.runOnUiThread(new NextFocusDownRunnable2(this));
		}
		else if (fragment.newsPosition == fragment.newsData.length - 1)
		{
	
			fragment.activity
			.runOnUiThread(new NextFocusUpRunnable2(this));
		}

		fragment.scrollingDown = false;
		fragment.scrollingUp = false;
		// False makes the first zero-height poll skip reading the WebView height once.
		fragment.skipNextLayout = false;
		fragment.barTopMargin = 0;
		fragment.contentScrollOffset = 0;
	}
}
