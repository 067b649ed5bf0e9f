package com.drateto.trade.vote;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a candidate's ID number in upper case as it is typed.
 */
class IdTextWatcher implements TextWatcher {
    final VoteMatterFragment2 owner;
    final EditText editText;
    final EditText accountNoField;

    IdTextWatcher(VoteMatterFragment2 owner, EditText field, EditText accountNoField) {
        this.owner = owner;
        this.editText = field;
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
            editText.post(new UpperCaseRunnable2(this, text));
        }
    }
}
