/*
 * Pager adapter that serves a fixed list of prebuilt views with parallel titles. Each page's view
 * doubles as its key object, so isViewFromObject compares by identity.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class TabPagerAdapter5 extends PagerAdapter {
    final ExcludeDrcCalculatorFragment owner;

    public TabPagerAdapter5(ExcludeDrcCalculatorFragment owner,ArrayList<View> views, ArrayList<String> titles) {
        this.owner=owner;
        this.views=views;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        // Once views is set, the count comes from titles. views therefore needs at least as many
        // entries as titles, or views.get throws IndexOutOfBoundsException.
        if(views == null) {
            return 0;
        } else {
            return titles.size();
        }
    }

    @Override
    public boolean isViewFromObject(View v, Object object) {
        return v == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the view at index 0 of the container and returns that same view, which destroyItem
        // later removes.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    private ArrayList<View> views;
    private ArrayList<String> titles;
}
