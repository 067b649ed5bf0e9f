/*
 * Handles the confirm tap by disabling both the confirm and fix views before asking the fragment
 * to submit the vote, so neither view can fire another click afterwards.
 */
package com.drateto.trade.vote;

import android.view.View;
import android.widget.LinearLayout;

class ConfirmSubmitListener implements View.OnClickListener {
    final VoteMainDetailFragment fragment;
    final LinearLayout okView, fixView;

    ConfirmSubmitListener(final VoteMainDetailFragment fragment, final LinearLayout okView, final LinearLayout fixView) {
        this.fragment = fragment;
        this.okView = okView;
        this.fixView = fixView;
    }

    @Override
    public void onClick(final View v) {
        this.okView.setEnabled(false);
        this.fixView.setEnabled(false);

        fragment.submitVote();
    }
}
