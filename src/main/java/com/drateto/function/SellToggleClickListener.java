/*
 * Switches the fragment's buy/sell mode to sell (status 2) and redraws the toggle through
 * updateToggleStatus; clicking while sell is already chosen does nothing.
 */
package com.drateto.function;

import android.view.View;

class SellToggleClickListener implements View.OnClickListener {
    final InvestAddProductFragment fragment;

    SellToggleClickListener(InvestAddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.toggleStatus != 2) {
            fragment.toggleStatus = 2;
            fragment.updateToggleStatus(fragment.toggleStatus);
        }
    }
}
