package com.drateto.function;

import android.view.View;

class CodeClearClickListener implements View.OnClickListener {
    final StockCodeKeyboardFragment fragment;

    CodeClearClickListener(StockCodeKeyboardFragment fragment) {
        this.fragment = fragment;
    }

@Override
public void onClick(View v) {
        // Delete clears the whole entry, not just the last digit, and puts the caret back at 0.
        fragment.codeEdit.setText("");
        fragment.codeEdit.setSelection(0);
        }
        }
