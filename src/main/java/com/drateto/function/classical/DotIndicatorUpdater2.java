/*
 * Repaints the page dots after a page change: every dot turns gray, then the one at currentPage
 * turns white. This relies on dots being added in page order, so a child's index equals its page
 * index.
 */
package com.drateto.function.classical;

import android.widget.ImageView;

import com.drateto.function.DrawableRes;

class DotIndicatorUpdater2 implements Runnable {
    
    final PageChangeListener2 owner;
    
    DotIndicatorUpdater2(PageChangeListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int childCount = owner.owner.dotLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            ((ImageView) owner.owner.dotLayout.getChildAt(i))
                    .setImageResource(DrawableRes.ic_dot_gray);
        }

        ((ImageView) owner.owner.dotLayout
                .getChildAt(owner.owner.currentPage)).setImageResource(DrawableRes.ic_dot_white);
    }
}
