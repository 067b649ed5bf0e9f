/*
 * Runs on the adapter's handler after query replies and decides the outcome of an interrelated
 * lookup from the shared counters. When all four queries are done and nothing was found, it resets
 * the count and shows a no-match toast. When fewer are done and no result is flagged yet, or when
 * all four are done with a result, it opens the full popup, flags a result and resets the count.
 */
package com.drateto.function.search;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.utility.ToastUtility;

class SearchCompleteTask implements Runnable {
  final SearchResultAdapter adapter;

  SearchCompleteTask(SearchResultAdapter adapter) {
      this.adapter = adapter;
  }

  @Override
  public void run() {
      if (this.adapter.completedRequests == 4 && !this.adapter.resultFound) {
          this.adapter.completedRequests = 0;
          ToastUtility.showToast(this.adapter.page.activity, this.adapter.page.strings.getProperty("SEARCH_NO_MATCH_PRODUCT", ""));
      } else if (!this.adapter.resultFound || (this.adapter.completedRequests == 4 && this.adapter.resultFound)) {
          PopupWindowHelper.showFullPopup(this.adapter.page.activity, this.adapter.page.account, this.adapter.page.bundle,
                  StockListView.itemListener);
          this.adapter.resultFound = true;
          this.adapter.completedRequests = 0;
      }
  }
}
