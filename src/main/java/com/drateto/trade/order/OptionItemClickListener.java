/*
 * Applies a tap on a currency popup row: it puts the row's label on the currency button and closes
 * the popup, then updates the currency spinner state and the pre-amount, in that order.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

class OptionItemClickListener implements View.OnClickListener {
    final OptionListAdapter adapter;
    final TextView label;
    OptionItemClickListener(OptionListAdapter adapter, TextView label) {
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        adapter.detail.currencyButton.setText(label.getText());
        adapter.detail.currencyPopup.dismiss();
        adapter.detail.updateCurrencySpinnerState();
        adapter.detail.updatePreAmount();
    }
}
