/*
 * Asks the transaction detail fragment to show its first tab on click and does nothing more.
 */
package com.drateto.function;

import android.view.View;

class ShowClickListener implements View.OnClickListener {
    final TransactionDetailFragment2 owner;

    ShowClickListener(TransactionDetailFragment2 transactionDetailFragment2) {
        this.owner = transactionDetailFragment2;
    }

    @Override
    public void onClick(View v) {
        owner.showFirstTab();
    }
}
