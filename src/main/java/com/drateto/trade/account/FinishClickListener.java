/*
 * Finish button handler for the action bar: it runs onFinish, which stores the edits and then
 * leaves.
 */
package com.drateto.trade.account;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final AccountSequenceFragment fragment;

    FinishClickListener(AccountSequenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onFinish();
    }
}
