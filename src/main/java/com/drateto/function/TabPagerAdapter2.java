/*
 * Serves the pre-built page views to the ViewPager, with titles for the tab strip. Pages are never
 * re-created: each page view is added to the container when needed and removed when destroyed.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class TabPagerAdapter2 extends PagerAdapter {
    final SmartChooseStockFragment2 fragment;
    private ArrayList<View> views;
    private ArrayList<String> titles;

    public TabPagerAdapter2(SmartChooseStockFragment2 fragment, ArrayList v, ArrayList t) {
        super();
        this.fragment = fragment;
        this.views = v;
        this.titles = t;
    }

    @Override
    public int getCount() {
        // The count comes from titles, so views must hold at least as many pages as there are
        // titles, or instantiateItem fails.
        return (views == null) ? 0 : titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as its
        // key object.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
}
