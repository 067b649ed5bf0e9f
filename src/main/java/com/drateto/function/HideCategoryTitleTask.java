/*
 * Runnable that removes the news fragment's category title from layout, run on the UI thread when
 * the fragment's view is destroyed.
 */
package com.drateto.function;

import android.view.View;

class HideCategoryTitleTask
  implements Runnable
{
  final NewsDetailFragment3 fragment;
  
  HideCategoryTitleTask(NewsDetailFragment3 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.categoryTitle.setVisibility(View.GONE);
  }
}
