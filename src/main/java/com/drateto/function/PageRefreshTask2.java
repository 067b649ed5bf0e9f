/*
 * Redraws the quote list, then focuses page-down on the first page or page-up on the last; a list
 * with one page counts as the first page.
 */
package com.drateto.function;

class PageRefreshTask2
  implements Runnable
{
  final QuotePageHandler pageHandler;
  
  PageRefreshTask2(QuotePageHandler pageHandler)
  {
    this.pageHandler = pageHandler;
  }
  
  @Override
  public void run()
  {
    this.pageHandler.fragment.adapter.notifyDataSetChanged();
    if (this.pageHandler.fragment.currentPage == 1)
    {
      this.pageHandler.fragment.activity.runOnUiThread(new FocusDownPageTask(this));
      return;
    }
    if (this.pageHandler.fragment.currentPage == this.pageHandler.fragment.maxPage) {
      this.pageHandler.fragment.activity.runOnUiThread(new FocusUpPageTask(this));
    }
  }
}
