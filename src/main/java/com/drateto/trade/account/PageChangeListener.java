package com.drateto.trade.account;

import android.support.v4.view.ViewPager;

import com.drateto.securities.utility.SecurityUtil;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AccountsV2Fragment owner;

    PageChangeListener(AccountsV2Fragment accountsV2Fragment) {
        this.owner = accountsV2Fragment;
    }

    /**
     * Only page selection matters here, so the scroll callbacks are left empty.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // The keyboard is hidden before the tab switch, matching the tab-bar listener's behaviour.
        SecurityUtil.hideKeyboard(this.owner.activity);
        this.owner.selectTab(i);
    }
}
