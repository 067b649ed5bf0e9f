/*
 * Switches the shared fragment's buy/sell mode to buy (status 1) and redraws the toggle through
 * updateToggleStatus; clicking while buy is already chosen does nothing.
 */
package com.drateto.function;

import android.view.View;

class BuyToggleClickListener implements View.OnClickListener {
    final InvestAddProductFragment fragment;

    BuyToggleClickListener(InvestAddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.toggleStatus != 1) {
            fragment.toggleStatus = 1;
            fragment.updateToggleStatus(fragment.toggleStatus);
        }
    }
}
