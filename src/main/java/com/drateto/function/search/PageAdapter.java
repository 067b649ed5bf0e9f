/*
 * PagerAdapter over a fixed, index-aligned list of page views and titles held by reference.
 * instantiateItem adds the page view at index 0 of the container and returns that view as the page
 * key. isViewFromObject compares by identity and destroyItem removes the same view.
 */
package com.drateto.function.search;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class PageAdapter extends PagerAdapter {

    private ArrayList<View> pageViews;
    private ArrayList<String> pageTitles;
    final BaseSearchView host;

    public PageAdapter(BaseSearchView host, ArrayList pageViews, ArrayList pageTitles) {
        this.host = host;
        this.pageViews = pageViews;
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        // The count comes from the titles list and is 0 only when the views list is null, so both
        // lists must have the same length.
        return this.pageViews == null ? 0 : this.pageTitles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.pageTitles.get(position);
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
