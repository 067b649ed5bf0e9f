/*
 * Forwards ViewPager page selections to the fragment's selectTab, which restores that page's saved
 * sub-tab and restyles it; scroll callbacks are ignored.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

class PageChangeListener4 implements ViewPager.OnPageChangeListener {
    final SmartChooseStockFragment2 fragment;
    PageChangeListener4(SmartChooseStockFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
