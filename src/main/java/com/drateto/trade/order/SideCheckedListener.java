/*
 * Applies a buy/sell side change to the order form. After the shared automatic price-menu trigger,
 * it colours the root view and the price seek bar by side. It resets loan info on buy, refreshes
 * first-sell state on sell, and unchecks both buttons when the id is -1. It then updates the
 * best-five selection and, when accountCode is empty, clears any price that is present.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class SideCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final TradeOrderFragment fragment;

    SideCheckedListener(TradeOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		fragment.itemIdInput.clearFocus();

		String accountR = ((TextView) fragment.rootView.findViewById(TradeViewIds.TV_PriceDeal)).getText().toString();
		if (accountR.equals("--")) {
			if (!fragment.itemIdInput.getText()
					.toString().equals("")) {
				if (fragment.itemIdInput.getText().toString().length() >= 4) {
					if (fragment.priceInput.getText().toString().equals("")) {
						fragment.getPriceButton.performClick();
					}
				}
			}
		}

		if(checkedId==TradeViewIds.s_rb_buy){

			// setBarStyle takes the side code used here (1 for buy, 2 for sell, 0 for none)
			// together with the matching background colour resource.
			fragment.rootView.setBackgroundColor(fragment.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
			fragment.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
			((RadioButton)fragment.rootView.findViewById(TradeViewIds.s_rb_buy)).setChecked(true);
			fragment.resetLoanInfo(false);
		}else if(checkedId==TradeViewIds.s_rb_sell){
			fragment.rootView.setBackgroundColor(fragment.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
			fragment.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
			((RadioButton)fragment.rootView.findViewById(TradeViewIds.s_rb_sell)).setChecked(true);
            fragment.updateFirstSell();

		}else if(checkedId==-1){

			fragment.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
			((RadioButton)fragment.rootView.findViewById(TradeViewIds.s_rb_buy)).setChecked(false);
			((RadioButton)fragment.rootView.findViewById(TradeViewIds.s_rb_sell)).setChecked(false);
			fragment.rootView.setBackgroundColor(fragment.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
		}

		// This runs for every side change, including -1, after the colours are set.
		fragment.updateBestFiveSelection();

		if(fragment.accountCode.equals("")){

			// Only a non-empty price is re-enabled, emptied, untagged and has its button label
			// reset.
			if(!fragment.priceInput.getText().toString().equals("")){
				fragment.priceInput.setEnabled(true);
				fragment.priceInput.setText("");
				fragment.priceInput.setTag(null);
				fragment.getPriceButton.setText("");
			}
		}
	}
}
