/*
 * While the pager's autoScrolling flag stays set, each run shows currentIndex and reposts itself
 * after interval on the pager's handler.
 */
package com.drateto.securities.widget;

class AutoPlayRunnable implements Runnable {
    final BannerViewPager pager;

    AutoPlayRunnable(final BannerViewPager pager) {
        this.pager = pager;
    }

    public void run() {
        if (this.pager.autoScrolling) {
            this.pager.goToPage(this.pager.currentIndex);
            this.pager.handler.postDelayed(this, this.pager.interval);
        }
    }
}
