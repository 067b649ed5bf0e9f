/*
 * On click, disables the tapped view so it cannot fire twice, then has the owning
 * VoteDetailFragment submit the revoke request.
 */
package com.drateto.trade.vote;

import android.view.View;

class RevokeClickListener implements View.OnClickListener {

    final VoteDetailFragment fragment;

    RevokeClickListener(VoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        this.fragment.submitRevoke();
    }
}
