/*
 * Runnable that moves the fragment's scroll bar button back to the top by setting its top margin
 * to 0. The parent must supply margin layout params, or the cast throws.
 */
package com.drateto.function;

import android.view.ViewGroup;

class ResetTopMarginTask implements Runnable {
	final NewsDetailFragment3 owner;

	ResetTopMarginTask(NewsDetailFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ViewGroup.MarginLayoutParams params;
		params = (ViewGroup.MarginLayoutParams) this.owner.scrollBarButton.getLayoutParams();
		params.topMargin = 0;
		this.owner.scrollBarButton.setLayoutParams(params);
	}
}
