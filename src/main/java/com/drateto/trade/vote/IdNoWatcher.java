package com.drateto.trade.vote;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a candidate's ID number in upper case as it is typed.
 */
class IdNoWatcher implements TextWatcher {
    final VoteMatterFragment owner;
    final EditText field;
    final EditText accountNoField;

    IdNoWatcher(VoteMatterFragment owner, EditText field, EditText accountNoField) {
        this.owner = owner;
        this.field = field;
        this.accountNoField = accountNoField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (!text.equals(text.toUpperCase())) {
            field.post(new UpperCaseRunnable(this, text));
        }
    }
}
