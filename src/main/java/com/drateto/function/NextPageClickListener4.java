/*
 * Moves the news fragment to the next record. It clears the measured height and scroll position,
 * advances newsIndex, refreshes the button states, and requests the new article. It also queues a
 * focus move when a boundary index is reached, then clears the pending flags and step counters
 * used by the fragment's handler.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.object.AppState;

class NextPageClickListener4
  implements View.OnClickListener
{
  final NewsDetailFragment3 fragment;
  
  NextPageClickListener4(NewsDetailFragment3 fragment)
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
    this.fragment.newsIndex = this.fragment.newsIndex + 1;
    // The index must be advanced before this call, because updateNavButtons decides from the new
    // index.
    this.fragment.updateNavButtons();
    this.fragment.upButton.setEnabled(true);
    this.fragment.requestContent();
    // The boundaries are the same as in updateNavButtons: index 98 is the last reachable one with
    // 100 or more records, otherwise length - 1.
    if (this.fragment.newsRecords.length >= 100)
    {
      if (this.fragment.newsIndex == 0) {
        this.fragment.activity.runOnUiThread(new FocusDownBtnAfterNext(this));
      }
      else if (this.fragment.newsIndex == 98) {
        this.fragment.activity.runOnUiThread(new FocusUpBtnAfterNext(this));
      }
    }
    else if (this.fragment.newsIndex == 0) {
      this.fragment.activity.runOnUiThread(new FocusDownBtnOnFirstNext(this));
    }
    else if (this.fragment.newsIndex == this.fragment.newsRecords.length - 1)
    {
      this.fragment.activity.runOnUiThread(new FocusUpButtonTask(this));
    }
    // These resets run after the request is sent and apply to the article that was just requested.
    this.fragment.pendingScroll = false;
    this.fragment.pendingLoad = false;
    this.fragment.contentReady = false;
    this.fragment.scrollStep = 0;
    this.fragment.loadStep = 0;
  }
}
