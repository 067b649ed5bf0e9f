/*
 * Waits for the news page's page-change bar to finish its first layout, records its width in the
 * fragment, and signals the fragment's handler with message 1.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutReadyListener4
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final NewsDetailFragment3 fragment;
  
  LayoutReadyListener4(NewsDetailFragment3 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onGlobalLayout()
  {
    // removeOnGlobalLayoutListener exists only from API 16, so older releases use the deprecated
    // name; removing the listener first makes this body run only once.
    if (Build.VERSION.SDK_INT < 16) {
      this.fragment.pageChangeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    } else {
      this.fragment.pageChangeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
    this.fragment.layoutWidth = this.fragment.pageChangeLayout.getWidth();
    this.fragment.handler.sendEmptyMessage(1);
  }
}
