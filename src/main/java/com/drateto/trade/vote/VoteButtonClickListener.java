package com.drateto.trade.vote;

import android.view.View;

import com.drateto.securities.vote.widget.DratetoButton;

class VoteButtonClickListener implements View.OnClickListener {

    final OtherMattersFragment fragment;

    VoteButtonClickListener(OtherMattersFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.showChoiceDialog((DratetoButton) v);
    }
}
