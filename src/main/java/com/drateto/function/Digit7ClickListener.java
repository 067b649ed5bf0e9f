/*
 * Appends 7 to the fragment's code field while it holds fewer than nine characters; at nine it
 * shows a length-limit toast instead.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.ToastUtility;

class Digit7ClickListener implements View.OnClickListener {
    final StockCodeKeyboardFragment fragment;

    Digit7ClickListener(StockCodeKeyboardFragment fragment) {
        this.fragment = fragment;
    }

@Override
public void onClick(View v) {
        if (fragment.codeEdit.getText().length() < 9) {
        String code = fragment.codeEdit.getText() + "7";
        fragment.codeEdit.setText(code);
        // setText resets the caret, so it is moved back to the end.
        fragment.codeEdit.setSelection(code.length());
        } else {
        ToastUtility.showToast(fragment.activity, "超過可輸入的長度");
        }
        }
        }
