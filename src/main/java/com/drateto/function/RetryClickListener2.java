/*
 * Switches the transaction detail to its real-time tab on click, with no state checks or other
 * work.
 */
package com.drateto.function;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final TransactionDetailFragment2 owner;

    RetryClickListener2(TransactionDetailFragment2 transactionDetailFragment2) {
        this.owner = transactionDetailFragment2;
    }

    @Override
    public void onClick(View v) {
        owner.showRealTimeTab();
    }
}
