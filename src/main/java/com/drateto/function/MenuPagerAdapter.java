/*
 * Serves Menu's ad views to a ViewPager as an endless loop. With two or more views it reports 3000
 * pages and maps each page to views.get(position % size). The same View objects are reused for
 * many pages, so each one is detached from its previous parent before being added again.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

class MenuPagerAdapter extends PagerAdapter {
    final Menu menu;
    private ArrayList<View> views;

    public MenuPagerAdapter(Menu menu, ArrayList<View> views) {
        this.menu = menu;
        this.views = views;
    }

    @Override
    public int getCount() {
        if (views == null || views.isEmpty()) {
            return 0;
        }
        if (views.size() == 1) {
            return 1;
        } else {
            // For example, with 3 views, page 1501 gives 1501 % 3 = 1, the second view.
            return 3000;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        position %= views.size();
        // A negative remainder wraps around, so -1 with 3 views becomes 2.
        if (position < 0) {
            position = views.size() + position;
        }
        View view = views.get(position);

        ViewParent vp = view.getParent();
        // A View can have only one parent, and addView throws IllegalStateException if it is still
        // attached elsewhere.
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are not removed here. A view leaves its old container only when instantiateItem
        // reuses it.
        return;
    }

    @Override
    public int getItemPosition(Object object) {
        // every page is re-created on notifyDataSetChanged()
        return POSITION_NONE;
    }
}
