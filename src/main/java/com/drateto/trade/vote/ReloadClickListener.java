/*
 * Click handler that asks the matter-vote fragment to update its select-all state.
 */
package com.drateto.trade.vote;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final VoteMatterFragment2 fragment;

    ReloadClickListener(VoteMatterFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateSelectAllState();
    }
}
