/*
 * Runnable that QuoteQueryCallback posts to the UI thread after a merge. It redraws the header of
 * DetailQuotesFragment, then passes the merged item to both child fragments and refreshes them.
 * The children must already exist from onActivityCreated.
 */
package com.drateto.function;

import com.drateto.variable.object.STKItem;

class UpdateItemTask implements Runnable {

    private final QuoteQueryCallback outer;

    private final STKItem item;

    UpdateItemTask(QuoteQueryCallback quoteQueryCallback, STKItem stkItem) {
        this.outer = quoteQueryCallback;
        this.item = stkItem;
    }

    @Override
    public void run() {
        outer.fragment.showCodeAndTime();

        outer.fragment.upFragment.onItemSelected(item);
        outer.fragment.upFragment.refresh();

        outer.fragment.centerFragment.onItemSelected(item);
        outer.fragment.centerFragment.refresh();
    }
}
