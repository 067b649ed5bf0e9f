/*
 * Pager adapter for OverseasFuturesFragment that serves prebuilt views as pages. Each view is
 * added to the container when instantiated and removed when destroyed, and the view itself serves
 * as the page key.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class ViewPagerTabAdapter extends PagerAdapter {
    final OverseasFuturesFragment owner;
    private ArrayList<View> views;
    private ArrayList<String> titles;

    public ViewPagerTabAdapter(OverseasFuturesFragment owner, ArrayList<View> views, ArrayList<String> titles) {
        this.owner = owner;
        this.views = views;
        this.titles = titles;
    }

    public int getCount() {
        // When views is non-null, the count comes from titles; the two lists must be the same
        // length, since instantiateItem indexes views by the same position.
        return this.views == null ? 0 : this.titles.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.views.get(position), 0);
        return this.views.get(position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.views.get(position));
    }
}
