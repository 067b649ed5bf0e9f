/*
 * Reacts to page changes in the sub-category ViewPager by asking the TypeListView behind the given
 * SubSelectCallback to load the newly selected sub page; scroll events are ignored.
 */
package com.drateto.function.search;

import android.support.v4.view.ViewPager;

class SubPageChangeListener implements ViewPager.OnPageChangeListener {

    final SubSelectCallback callback;

    SubPageChangeListener(SubSelectCallback subSelectCallback) {
        this.callback = subSelectCallback;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int index) {
        callback.typeListView.selectSubPage(index);
    }
}
