/*
 * Repaints the indicator dots so only the one at currentIndex shows the focused drawable; with 3
 * dots and index 1, dots 0 and 2 turn unfocused. An index outside the array leaves every dot
 * unfocused.
 */
package com.drateto.securities.widget;

import com.drateto.securities.DrawableRes;

class IndicatorUpdateListener implements PageIndicatorListener {
    final BannerWithIndicator owner;

    IndicatorUpdateListener(final BannerWithIndicator owner) {
        this.owner = owner;
    }

    public void onIndicatorChanged(final int currentIndex) {
        for (int i = 0; i < this.owner.indicatorDots.length; ++i) {
            if (currentIndex != i) {
                this.owner.indicatorDots[i].setImageResource(DrawableRes.page_indicator_unfocused);
            } else {
                this.owner.indicatorDots[currentIndex].setImageResource(DrawableRes.page_indicator_focused);
            }
        }
    }
}
