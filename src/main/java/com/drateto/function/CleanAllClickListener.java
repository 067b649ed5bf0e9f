/*
 * Clears the product name, code, price and amount fields and drops the selected stock item; the
 * buy/sell mode and the charge info are left as they are.
 */
package com.drateto.function;

import android.view.View;

class CleanAllClickListener implements View.OnClickListener {
    final InvestAddProductFragment fragment;

    CleanAllClickListener(InvestAddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.productNameView.setText("");
        fragment.productCodeInput.setText("");
        fragment.priceInput.setText("");
        fragment.stockAmountInput.setText("");
        fragment.selectedItem = null;
    }
}
