/*
 * Keeps the owner's userInputNumerator equal to the value box's full text after every edit. Only
 * onTextChanged records anything; the other two hooks are empty.
 */
package com.drateto.function.classical;

import android.text.Editable;
import android.text.TextWatcher;

/** 警報值輸入框文字監聽。 */
class ValueInputWatcher implements TextWatcher {
    final ClassicalAlertNotificationFragment owner;

    ValueInputWatcher(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.owner.userInputNumerator = s.toString();
    }
}
