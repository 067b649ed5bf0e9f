package com.drateto.trade.vote;

import android.view.View;

import com.drateto.securities.vote.widget.DratetoButton;

/**
 * A tap on a matter's vote button opens the choice dialog for that matter.
 */
class VoteButtonClickListener2 implements View.OnClickListener {
    final VoteDetailFragment2 fragment;

    VoteButtonClickListener2(VoteDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showVoteDialog((DratetoButton) v);
    }
}
