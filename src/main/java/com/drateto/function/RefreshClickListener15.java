/*
 * Asks the adapter's fragment to toggle its sort when a row's bar area is tapped in index mode.
 */
package com.drateto.function;

import android.view.View;

class RefreshClickListener15 implements View.OnClickListener {

    final QuoteListAdapter3 adapter;

    RefreshClickListener15(QuoteListAdapter3 adapter) {
        super();
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        this.adapter.fragment.toggleSort();
    }
}
