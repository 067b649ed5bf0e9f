package com.drateto.function;

import android.support.v4.view.ViewPager;

/**
 * Only page selection matters here. Swiping to a page switches the fragment's tab through
 * selectTab.
 */
class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    final PersonalMessageFragment owner;

    PageChangeListener2(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
