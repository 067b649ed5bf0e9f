/*
 * Click listener for a BalanceSheetFragment whose onClick does nothing, so clicks on its view have
 * no effect.
 */
package com.drateto.function.profitloss;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener {

    final BalanceSheetFragment owner;

    EmptyClickListener2(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Do Nothing
    }
}
