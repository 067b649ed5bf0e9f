/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page view is its own key. A view
 * is added to the container when needed and removed when dropped, while staying in the list for
 * reuse.
 */
package com.drateto.function.classical;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PageAdapter extends PagerAdapter {
    final ClassicalFinanceListFragment owner;
    
    private ArrayList<View> pages;
    
    public PageAdapter(ClassicalFinanceListFragment owner, ArrayList pages) {
        super();
        this.owner = owner;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return (pages == null) ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View page, Object obj) {
        return page == obj;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are just the index, e.g. "2" for the third page.
        return Integer.toString(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView(pages.get(position));
    }
}
