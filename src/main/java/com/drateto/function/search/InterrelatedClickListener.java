/*
 * Starts the interrelated lookup for one search result. It stores the item's name and code in the
 * page bundle under the title and item-code keys, resets the adapter's shared counters, then calls
 * requestQuote once for each type. The replies arrive in SearchRequestCallback, which counts them
 * toward completion.
 */
package com.drateto.function.search;

import android.view.View;

import com.drateto.variable.object.STKItem;

class InterrelatedClickListener implements View.OnClickListener {

  final SearchResultAdapter adapter;

  final int position;

  InterrelatedClickListener(SearchResultAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
  }

  @Override
  public void onClick(View view) {
      String title = ((STKItem)this.adapter.getItem(this.position)).name;
      this.adapter.page.bundle.putString("actionbarTitleString", title);
      this.adapter.page.bundle.putString("itemCode", ((STKItem)this.adapter.getItem(this.position)).code);
      // Both counters are reset before any query goes out. Replies compare completedRequests with
      // 4, so a count left over from an earlier lookup would end this one early.
      this.adapter.completedRequests = 0;
      this.adapter.resultFound = false;
      this.adapter.requestQuote(((STKItem) this.adapter.getItem(this.position)).code,
              ((STKItem)this.adapter.getItem(this.position)).name, "A");
      this.adapter.requestQuote(((STKItem) this.adapter.getItem(this.position)).code,
              ((STKItem)this.adapter.getItem(this.position)).name, "B");
      this.adapter.requestQuote(((STKItem) this.adapter.getItem(this.position)).code,
              ((STKItem)this.adapter.getItem(this.position)).name, "C");
      this.adapter.requestQuote(((STKItem) this.adapter.getItem(this.position)).code,
              ((STKItem)this.adapter.getItem(this.position)).name, "D");
  }
}
