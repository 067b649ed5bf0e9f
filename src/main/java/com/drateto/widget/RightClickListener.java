package com.drateto.widget;

import android.view.View;

/**
 * The right arrow of a SlidingView: steps to the next item, as a slide to the left does.
 */
class RightClickListener implements View.OnClickListener {
	final SlidingView view;

	RightClickListener(SlidingView slidingView) {
		view = slidingView;
	}

	@Override
	public void onClick(View v) {
		if (view.slidingEnabled && view.listener != null)
			view.listener.onNext();
	}
}
