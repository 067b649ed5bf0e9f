/*
 * Puts the custom scroll bar back at the top by zeroing its top margin. It is posted through
 * runOnUiThread by resetScrollBar after new content loads.
 */
package com.drateto.function;

import android.view.ViewGroup;

class ScrollBarResetRunnable implements Runnable{

	final NewsDetailFragment4 fragment;

	ScrollBarResetRunnable(NewsDetailFragment4 newsDetailFragment){
		fragment = newsDetailFragment;
	}
	
	@Override
	public void run(){
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
				fragment.scrollBarImage.getLayoutParams();
		params.topMargin = 0;
		fragment.scrollBarImage.setLayoutParams(params);
	}
}
