/*
 * Serves a list of prebuilt page views to a ViewPager, with titles taken from a parallel list.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

class QuotePagerAdapter2 extends PagerAdapter {

    final TypeQuoteFragment3 fragment;
    private ArrayList<String> pageTitles;
    private ArrayList<View> pageViews;

	public QuotePagerAdapter2(TypeQuoteFragment3 fragment, ArrayList<View> pages, ArrayList<String> titles) {
        super();
        this.fragment = fragment;
        this.pageViews = pages;
        this.pageTitles = titles;
    }

    public int getCount() {
        // The count comes from the titles list, so titles and views are expected to have the same
        // length.
        return this.pageViews == null ? 0 : this.pageTitles.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    public CharSequence getPageTitle(int position) {
        return this.pageTitles.get(position);
    }

    /**
     * Inserts the page view at index 0. It then points the fragment's adapter for this page at
     * group n and attaches it to the fragment's view at position n, which must be a ListView.
     * Finally it refreshes that adapter.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.pageViews.get(position), 0);
        this.fragment.pageAdapters.get(position).setSelectedGroup(position);
        ((ListView) this.fragment.pageViews.get(position)).setAdapter((ListAdapter) this.fragment.pageAdapters.get(position));
        this.fragment.pageAdapters.get(position).notifyDataSetChanged();
        return this.pageViews.get(position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.pageViews.get(position));
    }
}
