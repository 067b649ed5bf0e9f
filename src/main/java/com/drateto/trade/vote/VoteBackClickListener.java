/*
 * Back button handler: it calls sendTdcc009 on the fragment first and then leaves the vote screen
 * through goBack.
 */
package com.drateto.trade.vote;

import android.view.View;

class VoteBackClickListener implements View.OnClickListener {
    final VoteMainFragment2 owner;

    VoteBackClickListener(VoteMainFragment2 voteMainFragment2) {
        this.owner = voteMainFragment2;
    }

    @Override
    public void onClick(View v) {
        this.owner.sendTdcc009();
        this.owner.goBack();
    }
}
