/*
 * Editor-action handler for the search box. It runs the same search as VoteSearchClickListener,
 * building the query bundle and replacing the fragment with a new VoteMainFragment.
 */
package com.drateto.trade.vote;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

class VoteSearchEditorListener implements TextView.OnEditorActionListener {
    final VoteMainFragment2 owner;

    VoteSearchEditorListener(VoteMainFragment2 voteMainFragment2) {
        this.owner = voteMainFragment2;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs for every editor action; actionId and the key event are ignored.
        Bundle args = this.owner.buildQueryBundle();
        Fragment fragment = new VoteMainFragment();
        fragment.setArguments(args);
        this.owner.getFragmentManager().beginTransaction().replace(this.owner.getId(), fragment, "VoteMainSelect").addToBackStack("VoteMainSelect").commit();
        // Returning false reports the action as not consumed, so the editor's default handling can
        // still follow.
        return false;
    }
}
