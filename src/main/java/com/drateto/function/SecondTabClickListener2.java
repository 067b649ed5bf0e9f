/*
 * Does the same as FirstTabClickListener2 for index 1: records selectedTab, calls selectTab with
 * it, then moves the ViewPager to the second page.
 */
package com.drateto.function;

import android.view.View;

class SecondTabClickListener2 implements View.OnClickListener {

    final ExcludeCalculatorFragment fragment;

    SecondTabClickListener2(ExcludeCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.selectedTab = 1;
        this.fragment.selectTab(this.fragment.selectedTab);
        this.fragment.viewPager.setCurrentItem(this.fragment.selectedTab);
    }
}
