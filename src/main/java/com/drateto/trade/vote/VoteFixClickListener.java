/*
 * On click, disables the tapped view against repeat taps and builds arguments with FIX set to
 * true. It then replaces the owning fragment's container with a VoteMainDetailFragment2 and adds
 * that change to the back stack as VoteMainDetailVote.
 */
package com.drateto.trade.vote;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

class VoteFixClickListener implements View.OnClickListener {

    final VoteDetailFragment fragment;

    VoteFixClickListener(VoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);

        Bundle args = this.fragment.buildArguments(true);
        Fragment detailFragment = new VoteMainDetailFragment2();
        detailFragment.setArguments(args);
        this.fragment.getFragmentManager().beginTransaction().replace(this.fragment.getId(), detailFragment, "VoteMainDetailVote").addToBackStack("VoteMainDetailVote").commit();



    }
}
