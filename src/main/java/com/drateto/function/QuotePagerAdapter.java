/*
 * Pager adapter with one page per item in the fragment's items list, or no pages when the list is
 * null. Each page view comes from createItemView and is tagged "ViewPage" plus its position, the
 * tag the message handler uses to find the current page.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class QuotePagerAdapter extends PagerAdapter {

    final QuotePriceFragment fragment;

    QuotePagerAdapter(QuotePriceFragment quotePriceFragment) {
        fragment = quotePriceFragment;
    }

    @Override
    public int getCount() {
        return fragment.items == null ? 0 : fragment.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        View view = fragment.createItemView(pos);
        view.setTag("ViewPage" + pos);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int pages, Object v) {
        container.removeView((View) v);
    }
}
