/*
 * Runnable posted to the UI thread after a quote query succeeds: it redraws the code, name and
 * time header, then gives the merged item to the upper and center child fragments and refreshes
 * each one.
 */
package com.drateto.function;

import com.drateto.variable.object.STKItem;

class ApplyDetailUpdateRunnable implements Runnable {
    final QuoteResponseCallback owner;
    final STKItem stkItem;

    ApplyDetailUpdateRunnable(QuoteResponseCallback quoteResponseCallback, STKItem stkItem) {
        this.owner = quoteResponseCallback;
        this.stkItem = stkItem;
    }

    @Override
    public void run() {
        this.owner.fragment.setCodeAndTime();
        this.owner.fragment.quotesUpFragment.setStkItem(this.stkItem);
        this.owner.fragment.quotesUpFragment.refresh();
        this.owner.fragment.quotesCenterFragment.setStkItem(this.stkItem);
        this.owner.fragment.quotesCenterFragment.refresh();
    }
}
