/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each view is added to the container
 * when instantiated and removed when destroyed, and the view itself serves as the page key.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class OverSeaFramePagerAdapter extends PagerAdapter {
    final OverSeaOptionFragment owner;
    private ArrayList<View> views;
    private ArrayList<String> titles;

    public OverSeaFramePagerAdapter(OverSeaOptionFragment owner, ArrayList<View> views, ArrayList<String> titles) {
        this.owner = owner;
        this.views = views;
        this.titles = titles;
    }

    public int getCount() {
        // The page count follows views, not titles; OverSeaOptionFragment builds one list view, so
        // the pager shows one page.
        return this.views == null ? 0 : this.views.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the very view it added.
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
