package com.drateto.trade.vote;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a candidate's account-number field, beside the candidate's ID-number field. The files
 * give it no further work: it keeps the pair and leaves the text as typed.
 */
class AccountNoWatcher implements TextWatcher {
    final VoteMatterFragment owner;
    final EditText idNoField;

    AccountNoWatcher(VoteMatterFragment owner, EditText idNoField) {
        this.owner = owner;
        this.idNoField = idNoField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
