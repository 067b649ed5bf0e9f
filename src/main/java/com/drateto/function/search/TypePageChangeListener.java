/*
 * Forwards page selection in the main ViewPager to TypeListView.selectPage, which loads the chosen
 * StockListView page and refreshes the title; scroll state and offset events are ignored.
 */
package com.drateto.function.search;

import android.support.v4.view.ViewPager;

class TypePageChangeListener implements ViewPager.OnPageChangeListener {

    final TypeListView typeListView;

    TypePageChangeListener(TypeListView typeListView) {
        this.typeListView = typeListView;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int index) {
        typeListView.selectPage(index);
    }
}
