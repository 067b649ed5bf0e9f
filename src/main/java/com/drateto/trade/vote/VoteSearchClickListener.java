/*
 * Search row handler. It builds the query bundle from the fragment's current search text and
 * status and shows the results in a new VoteMainFragment.
 */
package com.drateto.trade.vote;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

class VoteSearchClickListener implements View.OnClickListener {
    final VoteMainFragment2 owner;

    VoteSearchClickListener(VoteMainFragment2 voteMainFragment2) {
        this.owner = voteMainFragment2;
    }

    @Override
    public void onClick(View v) {
        Bundle args = this.owner.buildQueryBundle();
        Fragment fragment = new VoteMainFragment();
        fragment.setArguments(args);
        // Replaces this fragment in its own container and records the step under "VoteMainSelect",
        // so Back returns to the search screen.
        this.owner.getFragmentManager().beginTransaction().replace(this.owner.getId(), fragment, "VoteMainSelect").addToBackStack("VoteMainSelect").commit();
    }
}
