/*
 * Copies a tapped price label into the order's price field. It acts only when the checked button
 * in the type group is not RB_After and the label holds something other than empty or "--". The
 * price tag is reset to empty, and if RB_After is present and checked, RB_Normal is checked
 * instead.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class PriceClickListener implements View.OnClickListener {

    final TradeOrderFragment fragment;

    PriceClickListener(TradeOrderFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
        if (((RadioGroup) fragment.rootView.findViewById(TradeViewIds.SO_SRG_TYPE)).getCheckedRadioButtonId() != TradeViewIds.RB_After) {
            String price = ((TextView) v).getText().toString();
            if (!price.equals("") && !price.equals("--")) {
                ((EditText)fragment.rootView.findViewById(TradeViewIds.ET_Price)).setText(price);
                ((EditText)fragment.rootView.findViewById(TradeViewIds.ET_Price)).setTag("");
                // findViewById returns null when the layout has no RB_After button, so the lookup
                // is checked before the cast.
                if (fragment.rootView.findViewById(TradeViewIds.RB_After) != null) {
                    if (((RadioButton) fragment.rootView.findViewById(TradeViewIds.RB_After)).isChecked()) {
                        ((RadioButton) fragment.rootView.findViewById(TradeViewIds.RB_Normal)).setChecked(true);
                    }
                }
            }
        }
	}
}
