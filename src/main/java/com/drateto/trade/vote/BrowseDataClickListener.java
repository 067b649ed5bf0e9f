/*
 * Opens the fragment's file selector when the browse-data view is tapped;
 * VoteMainDetailFragment2.onCreateView attaches it to that view.
 */
package com.drateto.trade.vote;

import android.view.View;

class BrowseDataClickListener implements View.OnClickListener {
    final VoteMainDetailFragment2 fragment;

    BrowseDataClickListener(VoteMainDetailFragment2 voteMainDetailFragment2) {
        this.fragment = voteMainDetailFragment2;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showFileSelector();
    }
}
