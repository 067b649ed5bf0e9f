/*
 * Feeds the after-market ViewPager from a prebuilt list of page views with a parallel list of
 * titles. Pages are added to and removed from the container on demand, and each page view serves
 * as its own key.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class AfterMarketPagerAdapter extends PagerAdapter {

    final BaseAfterMarketFragment owner;

    private ArrayList<View> pages;
    private ArrayList<String> titles;

    public AfterMarketPagerAdapter(BaseAfterMarketFragment owner, ArrayList pages, ArrayList titles) {
        this.owner = owner;

        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from the titles list, so pages and titles must have the same length.
        return this.pages == null ? 0 : this.titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This test works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view objects are reused every time, so a page is only reattached, never
        // rebuilt.
        container.addView(pages.get(position), 0);

        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.pages.get(position));
    }

}
