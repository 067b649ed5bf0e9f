/*
 * Click handler on each matter's vote button that passes the clicked view, cast to DratetoButton,
 * to the fragment's showChoiceDialog.
 */
package com.drateto.trade.vote;

import android.view.View;

import com.drateto.securities.vote.widget.DratetoButton;

class VoteButtonClickListener implements View.OnClickListener {

    final OtherMattersFragment fragment;

    VoteButtonClickListener(OtherMattersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showChoiceDialog((DratetoButton) v);
    }
}
