/*
 * Pager adapter for ExcludeCalculatorFragment that serves a fixed list of prebuilt views with
 * matching titles. Each view is its own page key, so isViewFromObject is an identity check; views
 * are added on instantiate and removed on destroy, never rebuilt.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class ViewPagerAdapter extends PagerAdapter {

    final ExcludeCalculatorFragment fragment;
    private ArrayList<String> titles;
    private ArrayList<View> views;

    public ViewPagerAdapter(ExcludeCalculatorFragment fragment, ArrayList<View> viewList, ArrayList<String> titleList) {
        super();
        this.fragment = fragment;
        this.views = viewList;
        this.titles = titleList;
    }

    public int getCount() {
        // The count comes from titles whenever views is non-null, so titles must be non-null and
        // no longer than views, or instantiateItem would index past the end of views.
        return this.views == null ? 0 : this.titles.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public java.lang.CharSequence getPageTitle(int position){
        return titles.get(position);
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Inserted at child index 0; the same view object is returned as the page key.
        viewGroup.addView(views.get(position), 0);
        return views.get(position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
}
