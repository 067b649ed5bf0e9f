/*
 * Handles a click by asking the owning VoteDetailFragment to go back; it is attached to the cancel
 * control in fix mode.
 */
package com.drateto.trade.vote;

import android.view.View;

class CancelClickListener implements View.OnClickListener{

    final VoteDetailFragment fragment;

    CancelClickListener(VoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.goBack();
    }
}
