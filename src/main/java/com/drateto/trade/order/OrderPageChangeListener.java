/*
 * Keeps the frame in step with page swipes: selecting a page switches the frame to that tab,
 * notifies SecurityUtil and clears isTimerRunning. Scroll callbacks do nothing.
 */
package com.drateto.trade.order;

import android.support.v4.view.ViewPager;

import com.drateto.securities.utility.SecurityUtil;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewOrderFrame frame;

    OrderPageChangeListener(NewOrderFrame newOrderFrame) {
        this.frame = newOrderFrame;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.frame.switchToTab(position);
        SecurityUtil.handlePageChange(this.frame.activity);
        // isTimerRunning is cleared only after the tab switch and the SecurityUtil call have
        // returned.
        this.frame.isTimerRunning = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
