/*
 * Forwards each page selection from the tab strip to the after-market fragment's selectTab, so
 * that tab's item codes and names are reloaded. Scroll callbacks are ignored.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

class AfterMarketPageListener implements ViewPager.OnPageChangeListener{

    final BaseAfterMarketFragment owner;

    AfterMarketPageListener(BaseAfterMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position,
                               float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.owner.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
