/*
 * Scroll view that reports every scroll change to an optional listener and can be switched so that
 * it neither handles nor intercepts touches.
 */
package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 個股詳細頁面 scroll view
 */
public class StockDetailScrollView extends ScrollView
{

	/**
	 * Optional; while null, scroll changes are not reported.
	 */
	private OnScrollChangedListener	scrollListener	= null;
	private boolean					pagingEnabled	= true;
	public int						scrollPosition	= 0;

	public StockDetailScrollView(Context context)
	{
		super(context);
	}

	public StockDetailScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public StockDetailScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(OnScrollChangedListener snl)
	{
		this.scrollListener = snl;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		// The superclass runs first, so the listener is told only after the view itself has
		// handled the new offsets.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null)
		{
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// With paging off, returning false here and from onInterceptTouchEvent leaves touches to
		// the children and, when unconsumed, to the parent, so dragging does not scroll this view.
		if (pagingEnabled)
		{
			return super.onTouchEvent(ev);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (pagingEnabled)
		{
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	public void setPagingEnabled(boolean isPaging)
	{
		pagingEnabled = isPaging;
	}
}
