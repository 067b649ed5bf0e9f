package com.drateto.trade.vote;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A changed vote count on an entered candidate recounts the assigned and unassigned weights.
 */
class VotesInputWatcher implements TextWatcher {
    final VoteMatterFragment owner;

    VotesInputWatcher(VoteMatterFragment owner) {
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
        owner.refreshWeightSummary();
    }
}
