/*
 * Moves the news fragment to the previous record. It clears the measured height and scroll
 * position, lowers newsIndex, refreshes the button states, and requests the new article. It also
 * queues a focus move at a boundary index, then clears the pending flags and step counters used by
 * the fragment's handler.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.object.AppState;

class PreviousPageClickListener
  implements View.OnClickListener
{
  final NewsDetailFragment3 fragment;
  
  PreviousPageClickListener(NewsDetailFragment3 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    AppState.tvCenterItemClick = false;
    AppState.tvPageUpDown = true;
    // contentHeight 0 together with contentReady false below makes adjustScroll wait an extra
    // round before reading the new page's height.
    this.fragment.contentHeight = 0;
    this.fragment.scrollPosition = 0;
    this.fragment.newsIndex = this.fragment.newsIndex - 1;
    // The index must be lowered before this call, because updateNavButtons decides from the new
    // index.
    this.fragment.updateNavButtons();
    this.fragment.requestContent();
    // The boundaries are the same as in updateNavButtons: index 98 is the last reachable one with
    // 100 or more records, otherwise length - 1.
    if (this.fragment.newsRecords.length >= 100)
    {
      if (this.fragment.newsIndex == 0) {
        this.fragment.activity.runOnUiThread(new FocusDownBtnAfterStart(this));
      }
      else if (this.fragment.newsIndex == 98) {
        this.fragment.activity.runOnUiThread(new FocusUpBtnAfterStart(this));
      }
    }
    else if (this.fragment.newsIndex == 0) {
      this.fragment.activity.runOnUiThread(new FocusDownBtnAtFirstPage(this));
    }
    else if (this.fragment.newsIndex == this.fragment.newsRecords.length - 1)
    {
      this.fragment.activity.runOnUiThread(new FocusUpBtnAtLastPage(this));
    }
    // These resets run after the request is sent and apply to the article that was just requested.
    this.fragment.pendingScroll = false;
    this.fragment.pendingLoad = false;
    this.fragment.contentReady = false;
    this.fragment.scrollStep = 0;
    this.fragment.loadStep = 0;
  }
}
