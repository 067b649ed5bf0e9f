/*
 * Fills three fields one per selection, in a fixed order: priceEdit1, then volEdit1, then
 * priceEdit2. The value comes from currencyCodesHk at the chosen position. The first callback
 * while ordering is false only sets the flag, so that selection is not applied. A code already
 * used in an earlier field is rejected with the GO_CURRSET_ERROR message. Once all three fields
 * hold text, further selections change nothing.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class SetItemSelectListener implements AdapterView.OnItemSelectedListener {

    final OrderFragment3 fragment;

    SetItemSelectListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.fragment.ordering) {
            // Only the first empty field in the order is considered on each selection.
            if (this.fragment.priceEdit1.getText().toString().length() == 0) {
                this.fragment.priceEdit1.setText(this.fragment.currencyCodesHk[position]);
            } else if (this.fragment.volEdit1.getText().toString().length() == 0) {
                // For example, with priceEdit1 holding "A", choosing "A" shows the error and
                // choosing "B" fills volEdit1.
                if (this.fragment.currencyCodesHk[position].equals(this.fragment.priceEdit1.getText().toString())) {
                    String errMsg = this.fragment.accInfo.getString("GO_CURRSET_ERROR");
                    this.fragment.showErrorMessage(errMsg);
                } else {
                    this.fragment.volEdit1.setText(this.fragment.currencyCodesHk[position]);
                }
            } else if (this.fragment.priceEdit2.getText().toString().length() == 0) {
                // The third field must differ from both earlier fields, and both checks show the
                // same message.
                if (this.fragment.currencyCodesHk[position].equals(this.fragment.priceEdit1.getText().toString())) {
                    String errMsg = this.fragment.accInfo.getString("GO_CURRSET_ERROR");
                    this.fragment.showErrorMessage(errMsg);
                } else if (this.fragment.currencyCodesHk[position].equals(this.fragment.volEdit1.getText().toString())) {
                    String errMsg = this.fragment.accInfo.getString("GO_CURRSET_ERROR");
                    this.fragment.showErrorMessage(errMsg);
                } else {
                    this.fragment.priceEdit2.setText(this.fragment.currencyCodesHk[position]);
                }
            }
        } else {
            this.fragment.ordering = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
