/*
 * Click listener for a sliding drawer's handle. While the drawer is unlocked, a click closes it
 * with animation if it is expanded and opens it otherwise. While it is locked, clicks do nothing.
 */
package com.drateto.widget;

import android.view.View;

class HandleClickListener implements View.OnClickListener {
	final MultipleOrientationSlidingDrawer drawer;

	HandleClickListener(MultipleOrientationSlidingDrawer slidingdrawer) {
		drawer = slidingdrawer;
	}

	@Override
	public void onClick(View v) {
		if (!drawer.locked) {
			if (drawer.expanded)
				drawer.animateClose();
			else
				drawer.animateOpen();
		}
	}
}
