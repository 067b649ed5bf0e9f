/*
 * Starts a new search for a tapped submenu row. It stores the row's name as the action bar title
 * and its code as the item code in the shared extras, resets the reply counter and loading flag,
 * then sends one request each of types A, B, C and D.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.variable.object.SubItemInfo;

class SubmenuClickListener implements View.OnClickListener {
    final SearchListManager adapter;
    final int position;

    SubmenuClickListener(SearchListManager adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String title = ((SubItemInfo) adapter.getItem(this.position)).name;
        adapter.extras.putString("actionbarTitleString", title);
        adapter.extras.putString("itemCode", ((SubItemInfo) adapter.getItem(this.position)).code);
        // The reset must come before the requests, because each reply raises lastIndex and the
        // fourth one decides whether results or a no-match toast are shown.
        adapter.lastIndex = 0;
        adapter.loading = false;
        adapter.requestSearch(((SubItemInfo) adapter.getItem(this.position)).code, ((SubItemInfo) adapter.getItem(this.position)).name, "A");
        adapter.requestSearch(((SubItemInfo) adapter.getItem(this.position)).code, ((SubItemInfo) adapter.getItem(this.position)).name, "B");
        adapter.requestSearch(((SubItemInfo) adapter.getItem(this.position)).code, ((SubItemInfo) adapter.getItem(this.position)).name, "C");
        adapter.requestSearch(((SubItemInfo) adapter.getItem(this.position)).code, ((SubItemInfo) adapter.getItem(this.position)).name, "D");
    }
}
