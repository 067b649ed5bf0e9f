package com.drateto.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The page container of the investment calculator screens, declared by their layouts.
 */
public class InvestCalculatingViewPager extends ViewPager {

	public InvestCalculatingViewPager(Context context) {
		super(context);
	}

	public InvestCalculatingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
