/*
 * Builds the display key and label from the fragment's current stock item. The price mode comes
 * from the tapped view's tag, not its text.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.variable.object.LabelValue;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.DratetoTextView;

/**
 * Copies the tapped quote price into the price fields unless a market order
 * type is selected.
 */
class PriceItemClickListener implements View.OnClickListener {

    final EoOrderFragment fragment;

    PriceItemClickListener(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onClick(View view) {
        String modeLabel = ((DratetoTextView) view).getTag().toString();
        LabelValue labelValue = StockItemUtils.buildPriceDisplay(modeLabel, this.fragment.stkItem);
        String primary = labelValue.key;

        // An empty or "--" price, or either market type selected in the spinner, leaves both
        // fields untouched.
        if (primary.equals("") || primary.equals("--") || this.fragment.typeSpinner.getSelectedItem().toString().equals("市價") || this.fragment.typeSpinner.getSelectedItem().toString().equals("停損市價")) {
            return;
        }

        // The key and the label are written together, so the whole-number and fraction fields stay
        // paired.
        this.fragment.priceEdit.setText(primary);
        this.fragment.priceMemberEdit.setText(labelValue.label);
    }
}
