package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class NewsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

	final NewsListFragment5 owner;
	NewsLayoutListener(NewsListFragment5 newsListFragment){
		owner = newsListFragment;
	}

	@Override
	public void onGlobalLayout() {
		// The listener removes itself so sizing happens once. API levels below 16 only have the
		// older method name.
		if(Build.VERSION.SDK_INT < 16)
			owner.changePageLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			owner.changePageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// Both sizes are stored before message 9 is sent, because that handler reads layoutWidth.
		owner.layoutWidth = owner.changePageLayout.getWidth();
		owner.layoutHeight = owner.changePageLayout.getHeight();
		// resize the page buttons once the layout size is known
		owner.handler.sendEmptyMessage(9);
	}
	
}
