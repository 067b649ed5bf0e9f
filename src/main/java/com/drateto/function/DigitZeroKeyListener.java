/*
 * Appends a "0" to the code field while it holds fewer than nine characters and moves the cursor
 * to the end. At nine or more characters it shows a length-limit toast instead.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.ToastUtility;

class DigitZeroKeyListener implements View.OnClickListener {
    final StockCodeKeyboardFragment owner;

    DigitZeroKeyListener(StockCodeKeyboardFragment key) {
        this.owner = key;
    }

    @Override
    public void onClick(View view) {
        if (owner.codeEdit.getText().length() < 9) {
            String text = owner.codeEdit.getText() + "0";
            owner.codeEdit.setText(text);
            // setText moves the cursor away from the end, so it is put after the new digit to keep
            // typing in order.
            owner.codeEdit.setSelection(text.length());
            return;
        }
        ToastUtility.showToast(owner.activity, "超過可輸入的長度");
    }
}
