/*
 * Copies the edit field's text into host.savedUserInput on every change, so the fragment always
 * holds the latest typed text; the before and after hooks do nothing.
 */
package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher2 implements TextWatcher {

    final AlertNotificationFragment host;

    InputTextWatcher2(AlertNotificationFragment host) {
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        host.savedUserInput = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
