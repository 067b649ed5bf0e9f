/*
 * Mirrors VoteDirectorClickListener but passes the fragment's engExperience content to
 * openBrowser, with an empty second argument and false.
 */
package com.drateto.trade.vote;

import android.view.View;

class VoteDirectorSecondClickListener implements View.OnClickListener {
    final VoteMatterFragment fragment;

    VoteDirectorSecondClickListener(VoteMatterFragment voteMatterFragment) {
        this.fragment = voteMatterFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openBrowser(this.fragment.engExperience, "", false);
    }
}
