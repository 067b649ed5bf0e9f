/*
 * Backs a ViewPager with prebuilt page views and their titles, held in two parallel lists; a
 * page's view is added to the container when the pager asks for it and removed when the pager
 * discards it.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class PagerPagesAdapter extends PagerAdapter {
    final SmartChooseStockFragment owner;
    private ArrayList<View> views;
    private ArrayList<String> titles;

    public PagerPagesAdapter(SmartChooseStockFragment fragment, ArrayList views, ArrayList titles) {
        super();
        this.owner = fragment;
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Once views is non-null the count comes from titles, so both lists must stay the same
        // length or the position lookups in views fail.
        return this.views == null ? 0 : this.titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        viewGroup.addView(this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView(this.views.get(position));
    }
}
