/*
 * Supplies a ViewPager with a fixed list of prebuilt page views and their titles: a page is
 * attached to the container when instantiated and detached when destroyed, and the view itself
 * serves as the page key. The two lists are indexed together, so titles need an entry for each
 * view; a null view list counts as zero pages.
 */
package com.drateto.trade.account;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class AccountPagerAdapter extends PagerAdapter {
    private ArrayList<View> pageViews;
    private ArrayList<String> pageTitles;
    final AccountsV2Fragment fragment;

    public AccountPagerAdapter(AccountsV2Fragment accountsV2Fragment, ArrayList<View> pageViews, ArrayList<String> title) {
        this.fragment = accountsV2Fragment;
        this.pageViews = pageViews;
        this.pageTitles = title;
    }

    @Override
    public int getCount() {
        return this.pageViews == null ? 0 : this.pageViews.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.pageTitles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.pageViews.get(position), 0);
        return this.pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.pageViews.get(position));
    }
}
