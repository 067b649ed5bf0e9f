package com.drateto.function;

import java.util.ArrayList;

/**
 * Merges extra tick rows into TransactionDetailFragment3's list on the UI thread.
 */
class ListUpdateRunnable implements Runnable {
    final TransactionDetailFragment3 fragment;
    final ArrayList<String[]> rows;

    ListUpdateRunnable(TransactionDetailFragment3 fragment, ArrayList<String[]> rows) {
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    public void run() {
        fragment.mergeTicks(rows);
    }
}
