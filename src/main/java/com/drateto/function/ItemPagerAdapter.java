/*
 * Supplies the owner's ViewPager pages, building each one through FunctionActivity.createPageView
 * and using the View itself as its key. There is one page when AppState.productType is 100003 and
 * two otherwise.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.variable.object.AppState;

class ItemPagerAdapter extends PagerAdapter {
  final FunctionActivity mOwner;

  ItemPagerAdapter(FunctionActivity mOwner) {
    this.mOwner = mOwner;
  }
  
  @Override
  public int getCount() {
    return AppState.productType == 100003 ? 1 : 2;
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = FunctionActivity.createPageView(mOwner, container, position);
    container.addView(view);
    return view;
  }
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
  
  @Override
  public int getItemPosition(Object view) {
    // -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt on notifyDataSetChanged.
    return -2;
  }
}
