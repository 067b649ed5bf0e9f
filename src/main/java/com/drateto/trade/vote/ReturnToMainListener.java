/*
 * Sends the fix tap to the fragment's returnToMain, which pops the back stack to the entry named
 * VoteMainDetailVote.
 */
package com.drateto.trade.vote;

import android.view.View;

class ReturnToMainListener implements View.OnClickListener {
    final VoteMainDetailFragment fragment;

    ReturnToMainListener(final VoteMainDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.returnToMain();
    }
}
