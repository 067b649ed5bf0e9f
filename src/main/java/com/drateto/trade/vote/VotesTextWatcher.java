package com.drateto.trade.vote;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A changed vote count on a listed candidate recounts the vote summary.
 */
class VotesTextWatcher implements TextWatcher {
    final VoteMatterFragment2 owner;

    VotesTextWatcher(VoteMatterFragment2 owner) {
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
