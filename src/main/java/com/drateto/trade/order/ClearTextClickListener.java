/*
 * On click, empties the third spare input of the fragment reached through the given
 * CurrencySetupClickListener's owner field.
 */
package com.drateto.trade.order;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final CurrencySetupClickListener holder;
    ClearTextClickListener(CurrencySetupClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.owner.spareInput3.setText("");
    }
}
