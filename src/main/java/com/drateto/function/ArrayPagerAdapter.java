/*
 * Serves a fixed list of prebuilt page views and their titles to a ViewPager. A page's view is
 * added to the container when the pager instantiates it and removed when the pager destroys it,
 * and the view itself is the page's key object.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class ArrayPagerAdapter extends PagerAdapter {
    private ArrayList<View> pages;
    private ArrayList<String> titles;
    final InvestCalculatingFragment2 fragment;

    public ArrayPagerAdapter(InvestCalculatingFragment2 fragment, ArrayList pages, ArrayList titles) {
        this.fragment = fragment;
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from titles, so pages and titles must be the same length; with no page
        // list the pager shows no pages.
        return pages == null ? 0 : titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inserted at child index 0 and returned as the key that isViewFromObject
        // compares by identity.
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }
}
