/*
 * Forwards page selection to OverSeaOptionFragment.selectTab, which loads the menu for index 0 and
 * ignores any other index; the scroll callbacks do nothing.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

class OverSeaOptionPageListener implements ViewPager.OnPageChangeListener {
    final OverSeaOptionFragment owner;

    OverSeaOptionPageListener(OverSeaOptionFragment owner) {
        this.owner = owner;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.owner.selectTab(position);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
