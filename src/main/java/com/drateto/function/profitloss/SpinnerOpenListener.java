/*
 * Opens the profit-loss popup when the spinner text is tapped and switches the text to the close
 * icon and a highlight colour; SpinnerDismissListener reverts both once the popup closes.
 */
package com.drateto.function.profitloss;

import android.view.View;

class SpinnerOpenListener implements View.OnClickListener {
    final StockProfitFragment fragment;

    SpinnerOpenListener(StockProfitFragment stockProfitFragment) {
        this.fragment = stockProfitFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.spinnerPopup.show();
        this.fragment.spinnerText.setCompoundDrawables(null, null, this.fragment.spinnerCloseIcon, null);
        this.fragment.spinnerText.setTextColor(-15954993);
    }
}
