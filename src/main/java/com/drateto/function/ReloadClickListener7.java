/*
 * Shows the all tab of the transaction detail on click, except when transactionState is 1, where
 * the click does nothing.
 */
package com.drateto.function;

import android.view.View;

class ReloadClickListener7 implements View.OnClickListener {
    final TransactionDetailFragment2 owner;

    ReloadClickListener7(TransactionDetailFragment2 transactionDetailFragment2) {
        this.owner = transactionDetailFragment2;
    }
    @Override
    public void onClick(View v) {
        if (owner.transactionState != 1) {
            owner.showAllTab();
        }
    }
}
