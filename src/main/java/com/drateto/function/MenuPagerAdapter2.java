/*
 * Supplies a ViewPager with ready-made page views and their tab titles, adding and removing the
 * same view objects as pages come and go.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Pager adapter */
class MenuPagerAdapter2 extends PagerAdapter {

    final StockDetailMenuFragment owner;
    private ArrayList<View> pageViews;
    private ArrayList<String> titles;

    public MenuPagerAdapter2(StockDetailMenuFragment owner,
                             ArrayList p, ArrayList t) {
        this.owner = owner;
        pageViews = p;
        titles = t;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, not the views, so building the adapter with null
        // titles yields zero pages even when views exist; setupSlidingMenu relies on this to empty
        // the pager.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int pageId) {
        return titles.get(pageId);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inserted at child index 0, and that same view object is returned as the page
        // key.
        container.addView(pageViews.get(position), 0);
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

}
