/*
 * Serves prebuilt page views and their titles to a ViewPager. instantiateItem adds the view at a
 * position to the container and returns that view as the key. isViewFromObject compares that key
 * by identity, and destroyItem removes the view again.
 */
package com.drateto.function.search;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class TypePagerAdapter extends PagerAdapter {

    private ArrayList<View> views;
    private ArrayList<String> titles;

    final TypeListView typeListView;

    public TypePagerAdapter(TypeListView typeListView, ArrayList views,
            ArrayList titles) {
        this.typeListView = typeListView;
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null views list gives zero pages; otherwise the count is the number of titles, so each
        // title needs a view at the same index.
        return this.views == null ? 0 : titles.size();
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
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView(views.get(position));
    }
}
