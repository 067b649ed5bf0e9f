/*
 * Removes the first spare currency entry of the setup dialog and shifts the later non-empty
 * entries left, so filled slots stay packed from the first.
 */
package com.drateto.trade.order;

import android.view.View;

class CurrShiftLeftListener implements View.OnClickListener {
    final CurrencySetupClickListener owner;

    CurrShiftLeftListener(CurrencySetupClickListener ref) {
        owner = ref;
    }

    @Override
    public void onClick(View v) {
        owner.owner.spareInput1.setText("");
        if (!owner.owner.spareInput2.getText().toString().equals("")) {
            owner.owner.spareInput1.setText(owner.owner.spareInput2.getText().toString());
            owner.owner.spareInput2.setText("");
            if (!owner.owner.spareInput3.getText().toString().equals("")) {
                owner.owner.spareInput2.setText(owner.owner.spareInput3.getText().toString());
                owner.owner.spareInput3.setText("");
            }
        } else if (!owner.owner.spareInput3.getText().toString().equals("")) {
            // With the second slot empty, the third entry moves straight into the first, e.g. A,
            // empty, X becomes X, empty, empty.
            owner.owner.spareInput1.setText(owner.owner.spareInput3.getText().toString());
            owner.owner.spareInput3.setText("");
        }
    }
}
