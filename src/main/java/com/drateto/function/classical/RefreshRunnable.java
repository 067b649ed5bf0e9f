/*
 * Forces the given finance list view to redraw all of its visible rows when run, so they show the
 * current data.
 */
package com.drateto.function.classical;

import com.drateto.widget.FinanceListExpanableListView;

class RefreshRunnable implements Runnable {
    RefreshRunnable(ClassicalFinanceListFragment host, FinanceListExpanableListView listView) {
        this.host = host;
        this.listView = listView;
    }

    final ClassicalFinanceListFragment host;
    final FinanceListExpanableListView listView;

    @Override
    public void run() {
        listView.invalidateViews();
    }
}
