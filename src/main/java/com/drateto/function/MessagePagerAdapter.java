package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class MessagePagerAdapter extends PagerAdapter {
    final PersonalMessageFragment owner;
    private ArrayList<View> pages;
    private ArrayList<String> pageTitles;

    public MessagePagerAdapter(PersonalMessageFragment owner, ArrayList pages, ArrayList pageTitles) {
        this.owner = owner;
        this.pages = pages;
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        // A null page list gives zero pages; otherwise the count comes from the titles, so both
        // lists must be the same length, e.g. three views and three titles give 3.
        if (pages == null) {
            return 0;
        }
        return pageTitles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, which is what instantiateItem returns.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }
}
