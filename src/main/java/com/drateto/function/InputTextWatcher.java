/*
 * Text watcher that copies the whole current text into the owner's savedUserInputNumerator on
 * every change, so AlertNotificationFragment always holds the latest typed value; the before and
 * after callbacks do nothing.
 */
package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final AlertNotificationFragment owner;

    InputTextWatcher(AlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        owner.savedUserInputNumerator = s.toString();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
