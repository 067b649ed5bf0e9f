/*
 * Clears the second spare currency input of the setup dialog by pulling the third input's text
 * into it and then emptying the third; an empty third leaves both empty.
 */
package com.drateto.trade.order;

import android.view.View;

class CurrClearListener implements View.OnClickListener {
    final CurrencySetupClickListener owner;

    CurrClearListener(CurrencySetupClickListener ref) {
        owner = ref;
    }

    @Override
    public void onClick(View v) {
        owner.owner.spareInput2.setText("");
        if (!owner.owner.spareInput3.getText().toString().equals("")) {
            owner.owner.spareInput2.setText(owner.owner.spareInput3.getText().toString());
        }
        owner.owner.spareInput3.setText("");
    }
}
