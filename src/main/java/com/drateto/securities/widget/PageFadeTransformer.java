/*
 * Page transformer for BannerViewPager that hides pages more than one page away and offsets nearer
 * ones.
 */
package com.drateto.securities.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageFadeTransformer implements ViewPager.PageTransformer {
    final BannerViewPager pager;

    PageFadeTransformer(final BannerViewPager pager) {
        this.pager = pager;
    }

    public void transformPage(final View page, final float position) {
        if (position < -1.0f) {
            page.setAlpha(0.0f);
        } else if (position <= 1.0f) {
            page.setAlpha(1.0f);
            // The horizontal offset cancels the pager's slide and the vertical offset moves the
            // page instead: at 0.5, a 400x300 page shifts -200 in x and 150 in y.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        } else {
            page.setAlpha(0.0f);
        }
    }
}
