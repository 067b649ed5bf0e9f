/*
 * Handles a tap on one row of the currency popup list. The row's text becomes the currency
 * button's label, sized through DimensionTextUtility.setFittedText2 against a third of the screen
 * width with 14.0f passed in. The popup then closes, and the fragment refreshes its spinner state
 * and pre-amount display.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class ItemSelectListener implements View.OnClickListener {
    final MarketItemAdapter adapter;
    final TextView label;

    ItemSelectListener(MarketItemAdapter ref, TextView tv) {
        adapter = ref;
        label = tv;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.currencyButton.setText(label.getText());
        int width = (int) DimensionTextUtility.getScreenWidth(adapter.owner.activity);
        adapter.owner.currencyButton.setTextSize(
                DimensionTextUtility.setFittedText2(adapter.owner.currencyButton, label.getText().toString(), width / 3, 14.0f));
        adapter.owner.currencyPopup.dismiss();
        adapter.owner.updateCurrencySpinnerState();
        adapter.owner.updatePreAmountDisplay();
    }
}
