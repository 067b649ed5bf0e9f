/*
 * On click, cancels the fragment's quote requests, drops every pending callback and message on its
 * three handlers, and navigates back.
 */
package com.drateto.function;

import android.view.View;

class StopRefreshClickListener implements View.OnClickListener {

    final FinanceListFragment fragment;

    StopRefreshClickListener(FinanceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cancelQuoteTelegrams();

        //**********Handler Message*************//
        fragment.mainHandler.removeCallbacksAndMessages(null);
        // A null token removes all callbacks and messages, so nothing queued on any handler runs
        // after the screen is left.
        fragment.delayHandler.removeCallbacksAndMessages(null);
        fragment.stockHandler.removeCallbacksAndMessages(null);

        fragment.navigateBack();

    }
}
