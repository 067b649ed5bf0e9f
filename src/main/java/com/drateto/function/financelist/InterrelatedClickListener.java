/*
 * Handles the interrelated button on a search result row. It records the item's name and code in
 * the search view's arguments, then resets the adapter's answer counter and match flag. Finally it
 * sends four related queries, whose callbacks decide between showing results and a no-match
 * message.
 */
package com.drateto.function.financelist;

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
    public void onClick(View arg) {
        String title = ((STKItem) adapter.getItem(position)).name;
        // These keys travel in the arguments bundle that the search view passes to the popups it
        // opens.
        adapter.searchView.arguments.putString("actionbarTitleString", title);
        adapter.searchView.arguments.putString("itemCode", ((STKItem) adapter.getItem(position)).code);
        // Both must be reset before the queries go out, because each answer increments
        // requestCount and the outcome is decided when it reaches 4.
        adapter.requestCount = 0;
        adapter.hasMatch = false;
        // one query per interrelated type; the callbacks count the answers up to four
        adapter.requestInterrelated((((STKItem) adapter.getItem(position)).code), (((STKItem) adapter.getItem(position)).name), "A");
        adapter.requestInterrelated((((STKItem) adapter.getItem(position)).code), (((STKItem) adapter.getItem(position)).name), "B");
        adapter.requestInterrelated((((STKItem) adapter.getItem(position)).code), (((STKItem) adapter.getItem(position)).name), "C");
        adapter.requestInterrelated((((STKItem) adapter.getItem(position)).code), (((STKItem) adapter.getItem(position)).name), "D");
    }
}
