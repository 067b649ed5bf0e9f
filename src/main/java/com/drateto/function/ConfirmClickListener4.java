/*
 * Confirms the new product entry: after hiding the keyboard it runs the fragment's validateInput,
 * then packs the selected item, buy/sell status, charge info, amount and price into one Bundle.
 * The Bundle goes to the host as event 4096 and, when the fragment was started with target request
 * code 100, to the target fragment's onActivityResult with result code 101. The screen is then
 * closed with a back press.
 */
package com.drateto.function;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.object.InvestProductChargeInfo;
import com.drateto.widget.text.DialogUtils;

class ConfirmClickListener4 implements View.OnClickListener {
    final InvestAddProductFragment fragment;

    ConfirmClickListener4(InvestAddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConfigLoader.hideKeyboard(fragment.activity);

        if (fragment.validateInput()) {
            // validateInput does not look at charge info, so an empty default object is sent when
            // no fees were loaded or set.
            if (fragment.chargeInfo == null) {
                fragment.chargeInfo = new InvestProductChargeInfo();
            }
            // validateInput has already rejected empty price and amount fields, so these empty
            // checks only repeat its dialogs.
            if (!fragment.stockAmountInput.getText().toString().equals("")) {
                // validateInput limited the amount to 1 to 9,999,000, which fits in an int.
                int stockCount = Integer.valueOf(fragment.stockAmountInput.getText().toString()).intValue();
                if (fragment.priceInput.getText().toString().equals("")) {
                    Dialog dialog = DialogUtils.createSimpleDialog(fragment.activity,
                            fragment.props.getProperty("INVESTCALCULATING_PLEASE_INPUT_STOCK_PRICE"));
                    dialog.show();
                } else {
                    double stockPrice = Double.valueOf(fragment.priceInput.getText().toString()).doubleValue();
                    Bundle result = new Bundle();
                    result.putParcelable("CurrentSTKItem", fragment.selectedItem);
                    result.putInt("ToggleStatus", fragment.toggleStatus);
                    result.putSerializable("ChargeInfo", fragment.chargeInfo);
                    result.putInt("Amount", stockCount);
                    result.putDouble("Price", stockPrice);
                    // The host is told first, then the target fragment, both with the same Bundle,
                    // before the screen closes.
                    fragment.host.onTabEvent(4096, result);
                    if (fragment.getTargetRequestCode() == 100) {
                        fragment.getTargetFragment().onActivityResult(100, 101, new Intent().putExtras(result));
                    }
                    fragment.activity.onBackPressed();
                }
            } else {
                Dialog dialog = DialogUtils.createSimpleDialog(fragment.activity,
                        fragment.props.getProperty("INVESTCALCULATING_PLEASE_INPUT_STOCK_COUNT"));
                dialog.show();
            }
        }
    }
}
