/*
 * Keeps a numeric field between 1 and maxValue as the user types, by rewriting the field text
 * after each change.
 */
package com.drateto.trade.setup;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class RangeTextWatcher implements TextWatcher {
    final OrderSetupWindow owner;
    final EditText editText;
    final Integer maxValue;

    RangeTextWatcher(OrderSetupWindow owner, EditText editText, Integer maxValue) {
        this.owner = owner;
        this.editText = editText;
        this.maxValue = maxValue;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (!editText.getText().toString().equals("")) {
            // A leading 0 replaces the whole text with "1", so "05" becomes "1". Otherwise, with
            // maxValue 499, "600" becomes "499". setText fires this watcher again, which then
            // finds the value in range.
            int first = Integer.parseInt(String.valueOf(editText.getText().charAt(0)));
            if (first == 0) {
                editText.setText("1");
            } else if (Integer.parseInt(editText.getText().toString()) > maxValue) {
                editText.setText(maxValue.toString());
            }
        }
    }
}
