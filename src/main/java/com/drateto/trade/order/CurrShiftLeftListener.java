package com.drateto.trade.order;

import android.view.View;

class CurrShiftLeftListener implements View.OnClickListener {
    final CurrencySetupClickListener owner;

    CurrShiftLeftListener(CurrencySetupClickListener ref) {
        owner = ref;
    }

    /**
     * Removes slot 1 and shifts the non-empty slots left with no gaps. For example, A,B,C becomes
     * B,C,"" and A,"",C becomes C,"","".
     */
    @Override
    public void onClick(View v) {
        owner.owner.currEdit1.setText("");
        if (!owner.owner.currEdit2.getText().toString().equals("")) {
            owner.owner.currEdit1.setText(owner.owner.currEdit2.getText().toString());
            owner.owner.currEdit2.setText("");
            if (!owner.owner.currEdit3.getText().toString().equals("")) {
                owner.owner.currEdit2.setText(owner.owner.currEdit3.getText().toString());
                owner.owner.currEdit3.setText("");
            }
        } else if (!owner.owner.currEdit3.getText().toString().equals("")) {
            owner.owner.currEdit1.setText(owner.owner.currEdit3.getText().toString());
            owner.owner.currEdit3.setText("");
        }
    }
}
