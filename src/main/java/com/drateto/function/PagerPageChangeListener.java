/*
 * Tracks the selected ViewPager page. On each selection it stores the page index in the activity's
 * editMode and then sends empty message 8 to the activity's handler; scroll callbacks do nothing.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final FunctionActivity activity;

    PagerPageChangeListener(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.editMode = position;
        activity.handler.sendEmptyMessage(8);
    }
}
