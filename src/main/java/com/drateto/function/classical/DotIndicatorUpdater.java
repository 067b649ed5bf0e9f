/*
 * Redraws the page indicator dots; PageChangeListener posts it to the UI thread after a page is
 * selected.
 */
package com.drateto.function.classical;

import android.widget.ImageView;

import com.drateto.function.DrawableRes;

class DotIndicatorUpdater implements Runnable {

    final PageChangeListener host;

    DotIndicatorUpdater(PageChangeListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        int childCount = host.host.dotLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
			ImageView img = (ImageView) host.host.dotLayout.getChildAt(i);
			img.setImageResource(DrawableRes.ic_dot_gray);
		}

		// All dots were grayed above, so only the dot at currentPage ends up white; getChildAt
		// returns null for an index outside the children.
		ImageView img = (ImageView) host.host.dotLayout.getChildAt(host.host.currentPage);
		img.setImageResource(DrawableRes.ic_dot_white);
    }

}
