/*
 * Splits a tapped quote into key and label with the fragment's buildPriceInfo, tags the price
 * field "M1", then calls selectLimitPrice. When order setup is enabled with flag 2, session type 2
 * paints the side text and background in the sell colour and type 3 in the buy colour.
 */
package com.drateto.trade.order;

import android.text.TextUtils;
import android.view.View;

import com.drateto.trade.TradeStrings;
import com.drateto.variable.object.LabelValue;
import com.drateto.widget.DratetoTextView;

/**
 * Fills the price fields from a tapped quote price and updates the side views.
 */
class PriceTextClickListener implements View.OnClickListener {

    final EoOrderFragment fragment;

    PriceTextClickListener(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onClick(View view) {
        // Without a stock item, buildPriceInfo has nothing to price against, so the tap is
        // ignored.
        if (fragment.stkItem == null) {
            return;
        }

        DratetoTextView textView = (DratetoTextView) view;
        String text = textView.getText();
        // Empty text and the "--" placeholder skip everything, the side update included.
        if (!TextUtils.isEmpty(text) && !text.equals("--")) {
            LabelValue labelValue = fragment.buildPriceInfo(fragment.stkItem, text);
            // Each half is written only when it is non-empty. A result with only a key leaves the
            // previous fraction in place.
            if (!labelValue.key.equals("")) {
                fragment.priceEdit.setText(labelValue.key);
                fragment.priceEdit.setTag("M1");
            }

            if (!labelValue.label.equals("")) {
                fragment.priceMemberEdit.setText(labelValue.label);
            }

            fragment.selectLimitPrice();
            if (fragment.orderSetupEnabled) {
                // Session type 1 is excluded first. After that, only 2 and 3 change the views, and
                // any other type leaves them unchanged.
                if (fragment.orderSetup.hasFlag(2) && fragment.orderSetup.getSessionType() != 1) {
                    if (fragment.orderSetup.getSessionType() == 2) {
                        fragment.sideText.setText(fragment.activity.getResources().getString(TradeStrings.option_text_sell));
                        fragment.sideText.setTextColor(fragment.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                        fragment.contentView.setBackgroundColor(fragment.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                    } else if (fragment.orderSetup.getSessionType() == 3) {
                        fragment.sideText.setText(fragment.activity.getResources().getString(TradeStrings.option_text_buy));
                        fragment.sideText.setTextColor(fragment.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                        fragment.contentView.setBackgroundColor(fragment.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                    }
                }
            }
        }
    }
}
