package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The two pages of the alert edit screen (the sortable list and the alert list), built by the
 * fragment.
 */
class AlertPagerAdapter extends PagerAdapter {
    final AlertsFragment fragment;

    AlertPagerAdapter(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = fragment.createPageView(container, position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
