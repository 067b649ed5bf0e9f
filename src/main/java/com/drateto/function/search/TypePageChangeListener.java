package com.drateto.function.search;

import android.support.v4.view.ViewPager;

/**
 * Forwards main pager selections, relayed by the tab strip, to TypeListView.selectPage. Scroll
 * events are ignored.
 */
class TypePageChangeListener implements ViewPager.OnPageChangeListener {

    final TypeListView typeListView;

    TypePageChangeListener(TypeListView typeListView) {
        this.typeListView = typeListView;
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }


    @Override
    public void onPageSelected(int index) {
        typeListView.selectPage(index);
    }
}
