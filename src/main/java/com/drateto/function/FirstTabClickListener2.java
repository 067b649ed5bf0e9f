/*
 * Stores 0 as the fragment's selectedTab, calls selectTab with it, then moves the ViewPager to the
 * first page.
 */
package com.drateto.function;

import android.view.View;

class FirstTabClickListener2 implements View.OnClickListener {

  final ExcludeCalculatorFragment fragment;

  FirstTabClickListener2(ExcludeCalculatorFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View view) {
    this.fragment.selectedTab = 0;
    this.fragment.selectTab(this.fragment.selectedTab);
    this.fragment.viewPager.setCurrentItem(this.fragment.selectedTab);
  }
}
