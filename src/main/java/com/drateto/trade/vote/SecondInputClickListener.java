/*
 * Click handler that has the matter-vote fragment open its browser on its experienceEng value,
 * with an empty string and false.
 */
package com.drateto.trade.vote;

import android.view.View;

class SecondInputClickListener implements View.OnClickListener {

    final VoteMatterFragment2 fragment;

    SecondInputClickListener(VoteMatterFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openBrowser(fragment.experienceEng, "", false);
    }
}
