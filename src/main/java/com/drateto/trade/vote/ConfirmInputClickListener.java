/*
 * Click handler that has the matter-vote fragment open its browser on its experienceCht value,
 * with an empty string and false.
 */
package com.drateto.trade.vote;

import android.view.View;

class ConfirmInputClickListener implements View.OnClickListener {

    final VoteMatterFragment2 fragment;

    ConfirmInputClickListener(VoteMatterFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openBrowser(fragment.experienceCht, "", false);
    }
}
