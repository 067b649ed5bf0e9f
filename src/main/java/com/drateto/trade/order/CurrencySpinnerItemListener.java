/*
 * Fills the currency setup fields from the spinner: each selection goes into the first empty field
 * among price, volume and amount, in that order. A currency already held by an earlier field is
 * rejected with the GO_CURRSET_ERROR message. Once all three fields are filled, further selections
 * do nothing. spinnerReady gates the handler so the selection fired on attach only arms it.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class CurrencySpinnerItemListener implements AdapterView.OnItemSelectedListener{
    final OrderFragment orderPage;

    CurrencySpinnerItemListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent,
                               View view, int position, long id) {
        if (orderPage.spinnerReady) {
            // Example: with fields "A", "", "", picking "A" shows the error while picking "B"
            // gives "A", "B", ""; the first field takes any option since nothing precedes it.
            if (orderPage.priceInputView.getText().toString().length() == 0) {
                orderPage.priceInputView.setText(orderPage.currencyOptions[position]);
            } else {
                if (orderPage.volumeInputView.getText().toString().length() == 0) {
                    if (orderPage.currencyOptions[position].equals(orderPage.priceInputView
                            .getText().toString())) {
                        orderPage.showErrorMessage(orderPage.accInfo
                                .getMessage("GO_CURRSET_ERROR"));
                    } else {
                        orderPage.volumeInputView.setText(orderPage.currencyOptions[position]);
                    }

                } else {
                    // When the third field is already non-empty, the selection is dropped without
                    // any message.
                    if (orderPage.amountInputView.getText().toString().length() == 0) {
                        if (orderPage.currencyOptions[position].equals(orderPage.priceInputView
                                .getText().toString())) {
                            orderPage.showErrorMessage(orderPage.accInfo
                                    .getMessage("GO_CURRSET_ERROR"));
                        } else if (orderPage.currencyOptions[position].equals(orderPage.volumeInputView
                                .getText().toString())) {
                            orderPage.showErrorMessage(orderPage.accInfo
                                    .getMessage("GO_CURRSET_ERROR"));
                        } else {
                            orderPage.amountInputView.setText(orderPage.currencyOptions[position]);
                        }
                    }
                }
            }
        } else {
            // The first selection fired when the spinner is attached is ignored
            orderPage.spinnerReady = true;
        }
    }

    /**
     * A cleared selection needs no action; the fields keep their values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
