/*
 * Keeps the RecyclerView aligned with a ListView. On each scroll-state change, the list's first
 * visible position and its top offset are saved on the owner, and the RecyclerView scrolls to that
 * position.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener6 implements AbsListView.OnScrollListener {
  final FunctionActivity mOwner;

  ListScrollListener6(FunctionActivity mOwner) {
    this.mOwner = mOwner;
  }
  
  
  // 記錄頭部的index與捲動offset
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    View firstChild = view.getChildAt(0);
    // An empty list has no child, so nothing changes.
    if (firstChild != null) {
      mOwner.firstVisiblePosition = view.getFirstVisiblePosition();
      mOwner.firstVisibleOffset = firstChild.getTop();
      
      // 捲動到相同的position
      mOwner.recyclerView.getLayoutManager().scrollToPosition(mOwner.firstVisiblePosition);
    }
  }
  
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, 
      int totalItemCount) {}
}
