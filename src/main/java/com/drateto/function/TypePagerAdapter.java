/*
 * Feeds a ViewPager from prebuilt page views, each with a matching title. A page is added to the
 * container when the pager asks for it and removed when the pager drops it. Each view is its own
 * key, so isViewFromObject is an identity check.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class TypePagerAdapter extends PagerAdapter {
    final TypeQuoteFragment2 fragment;
    private ArrayList<View> pageViews;
    private ArrayList<String> pageTitles;

    public TypePagerAdapter(TypeQuoteFragment2 fragment, ArrayList pageView, ArrayList pageTitle) {
        this.fragment = fragment;
        this.pageViews = pageView;
        this.pageTitles = pageTitle;
    }

    @Override
    public int getCount() {
        // The page count follows the title list, so both lists must have the same length.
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
