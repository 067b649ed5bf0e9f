/*
 * Keeps the owning fragment's tab selection in step with ViewPager swipes. On each page selection
 * it hides the soft keyboard and selects the tab with the same index.
 */
package com.drateto.trade.account;

import android.support.v4.view.ViewPager;

import com.drateto.securities.utility.SecurityUtil;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AccountsV2Fragment owner;

    PageChangeListener(AccountsV2Fragment accountsV2Fragment) {
        this.owner = accountsV2Fragment;
    }

    /**
     * Scroll state and scroll offset changes are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        SecurityUtil.hideKeyboard(this.owner.activity);
        this.owner.selectTab(position);
    }
}
