/*
 * Forwards each page selection to the search view's onTabSelected. It then sets the view's
 * isDefaultMode flag; scroll callbacks do nothing.
 */
package com.drateto.function.search;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final BaseSearchView host;

    PageChangeListener(BaseSearchView host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.host.onTabSelected(position);
        // Set after onTabSelected runs, so that call still sees the flag's previous value.
        this.host.isDefaultMode = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
