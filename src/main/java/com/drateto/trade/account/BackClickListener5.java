/*
 * Back button handler for the action bar: it leaves the editor through the activity's back press
 * without calling onFinish.
 */
package com.drateto.trade.account;

import android.view.View;

class BackClickListener5 implements View.OnClickListener {

    final AccountSequenceFragment fragment;

    BackClickListener5(AccountSequenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}
