package com.drateto.widget;

import android.view.View;

/**
 * The left arrow of a SlidingView: steps to the previous item, as a slide to the right does.
 */
class LeftClickListener implements View.OnClickListener {
	final SlidingView view;

	LeftClickListener(SlidingView slidingView) {
		view = slidingView;
	}

	@Override
	public void onClick(View v) {
		if (view.slidingEnabled && view.listener != null)
			view.listener.onPrevious();
	}
}
