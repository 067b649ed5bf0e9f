package com.drateto.widget.hlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The vertical scroller of the smart-selection content page, declared by its layout.
 */
public class StickyScrollView extends ScrollView {

	public StickyScrollView(Context context) {
		super(context);
	}

	public StickyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
