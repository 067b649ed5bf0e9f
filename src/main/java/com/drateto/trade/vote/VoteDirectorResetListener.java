/*
 * Delegates to the fragment's clearAllWeights when the attached reset view is clicked; it holds no
 * state of its own.
 */
package com.drateto.trade.vote;

import android.view.View;

class VoteDirectorResetListener implements View.OnClickListener {
    final VoteMatterFragment fragment;

    VoteDirectorResetListener(VoteMatterFragment voteMatterFragment) {
        this.fragment = voteMatterFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.clearAllWeights();
    }
}
