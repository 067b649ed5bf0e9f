package com.drateto.trade.vote;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A changed vote count on an entered candidate recounts the vote summary.
 */
class NewVotesTextWatcher implements TextWatcher {
    final VoteMatterFragment2 owner;

    NewVotesTextWatcher(VoteMatterFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.updateVoteSummary();
    }
}
