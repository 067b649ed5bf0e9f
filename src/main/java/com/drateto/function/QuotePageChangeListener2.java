/*
 * Forwards each page selection to the fragment's selectTab with the new page index. Scroll
 * position and scroll state callbacks do nothing.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

class QuotePageChangeListener2 implements ViewPager.OnPageChangeListener {

    final TypeQuoteFragment3 fragment;

    QuotePageChangeListener2(TypeQuoteFragment3 fragment) {
        super();
        this.fragment = fragment;
    }
    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.fragment.selectTab(position);
    }
}
