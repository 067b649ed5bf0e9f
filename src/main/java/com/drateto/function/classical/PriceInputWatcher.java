/*
 * Keeps the owner's userInput equal to the input box's full text after every edit. The before and
 * after hooks are empty, so only onTextChanged records input.
 */
package com.drateto.function.classical;

import android.text.Editable;
import android.text.TextWatcher;

/** 輸入框文字監聽：記錄使用者輸入。 */
class PriceInputWatcher implements TextWatcher {
    final ClassicalAlertNotificationFragment owner;

    PriceInputWatcher(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.owner.userInput = s.toString();
    }
}
