package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.variable.object.AppState;

class ItemPagerAdapter extends PagerAdapter {
  final FunctionActivity mOwner;

  ItemPagerAdapter(FunctionActivity paramFunctionActivity) {
    mOwner = paramFunctionActivity;
  }
  
  @Override
  public int getCount() {
    // Only one page for product type 100003; every other type has two.
    return AppState.productType == 100003 ? 1 : 2;
  }
  
  @Override
  public boolean isViewFromObject(View paramView, Object paramObject) {
    // instantiateItem returns the page view itself as its key, so identity comparison is enough.
    return paramView == paramObject;
  }
  
  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
    View localView = FunctionActivity.createPageView(mOwner, paramViewGroup, paramInt);
    paramViewGroup.addView(localView);
    return localView;
  }
  
  @Override
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
    paramViewGroup.removeView((View) paramObject);
  }
  
  @Override
  public int getItemPosition(Object paramView) {
    // POSITION_NONE: notifyDataSetChanged destroys and rebuilds every page instead of keeping the
    // old ones.
    return -2;
  }
}
