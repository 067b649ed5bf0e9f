/*
 * Reacts to a change in the order type group, which holds RB_Normal, RB_Share and RB_After. It
 * first applies the same automatic price-menu trigger as the side and pay-type listeners, then
 * returns if no stock is loaded. In full mode it sets which payment buttons are available, the
 * default quantity and unit labels, the price input state and the best-five selection, then
 * refreshes first-sell state. In compact mode only the quantity and labels change.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.PriceFormatter;

class ShareTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final TradeOrderFragment fragment;

    ShareTypeCheckedListener(TradeOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onCheckedChanged(RadioGroup group, int which) {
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

		// All later steps read stkItem fields, so nothing changes until a stock is loaded.
		if(fragment.stkItem==null)
			return;
		if(!fragment.isCompactMode) {
			// RB_Share allows only pay-all. Checking pay-all here notifies the pay group's
			// checked-change listener if one is set and the selection changes.
			if (which == TradeViewIds.RB_Share) {
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayLoan)).setEnabled(false);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayTicket)).setEnabled(false);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayAll)).setChecked(true);
				if (fragment.orderSetupEnabled && fragment.stkItem!=null) {
					// The preset quantity is capped just below one unit. With unit "1000" and stop
					// text "1200", 1200 >= 1000, so the quantity becomes 999; with stop text "500"
					// it stays 500. Both strings must parse as integers, or parseInt throws.
					int presetQuantity = Integer.parseInt(fragment.orderSetup.getStopText());
					int amountSold = Integer.parseInt(fragment.stkItem.unit);
					if(presetQuantity< amountSold){
						fragment.quantityInput.setText(fragment.orderSetup.getStopText());
					}else if(presetQuantity>= amountSold){
						fragment.quantityInput.setText(String.valueOf(Integer.parseInt(fragment.stkItem.unit)-1));
					}
				} else {
					fragment.quantityInput.setText("1");
				}
				fragment.unitLabel.setText("");
				// The comment label shows unit minus one, the same cap that is applied to the
				// quantity.
				fragment.commentLabel.setText(""+(Integer.parseInt(fragment.stkItem.unit)-1));

			} else {
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayLoan)).setEnabled(true);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayTicket)).setEnabled(true);
				// Other types re-enable loan and ticket. The quantity comes from
				// orderSetup.getValue(8) when order setup is on, and is 1 otherwise.
				if (fragment.orderSetupEnabled) {
			  	    fragment.quantityInput.setText(fragment.orderSetup.getValue(8));
				} else {
					fragment.quantityInput.setText("1");
				}
				if(fragment.stkItem!=null) {
					fragment.unitLabel.setText("");
					fragment.commentLabel.setText(fragment.stkItem.unit+"");
				}
			}

			// RB_After locks the price: the seek bar is re-centred before it is disabled, the
			// input carries tag "#3" instead of a typed value, and the price menu button is
			// disabled.
			if (which == TradeViewIds.RB_After) {
                fragment.priceSeekBar.resetToCenter();
                fragment.priceInput.setText("");
                fragment.priceInput.setTextColor(Color.MAGENTA);
                fragment.priceInput.setTag("#3");
                fragment.priceInput.setEnabled(false);
                fragment.getPriceButton.setEnabled(false);
				fragment.priceSeekBar.setEnable(false);
            } else {
                // Other types fill the price from the quote, formatted for the stock's market
                // type. With order setup, chooseValue picks which quote field is used.
                if (!fragment.orderSetupEnabled) {
					fragment.priceInput.setText(PriceFormatter.formatPrice(fragment.stkItem.marketType, fragment.stkItem.deal));
                } else {
					if(fragment.stkItem!=null) {
						String hSpecialPrice = fragment.tradeUtility.chooseValue(fragment.stkItem.deal, fragment.stkItem.buy, fragment.stkItem.sell, fragment.stkItem.yClose, fragment.orderSetup);
						fragment.priceInput.setText(PriceFormatter.formatPrice(fragment.stkItem.marketType, hSpecialPrice));
					} else {
						fragment.priceInput.setText("");
					}
				}

				fragment.priceSeekBar.setEnable(true);
                fragment.priceInput.setTextColor(Color.WHITE);
                fragment.priceInput.setTag("");
                fragment.priceInput.setEnabled(true);
				// The price menu button is re-enabled for every market type except "06".
				if(!fragment.stkItem.marketType.equals("06")) {
                    fragment.getPriceButton.setEnabled(true);
                }else{
                    fragment.getPriceButton.setEnabled(false);
                }

				// The best-five selection is updated only on this non-RB_After path.
				fragment.updateBestFiveSelection();
            }
			// isSyncData disables all three payment buttons, overriding the enabling done above
			// because it runs afterwards.
			if(fragment.isSyncData){
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayAll)).setEnabled(false);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayTicket)).setEnabled(false);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayLoan)).setEnabled(false);
			}

			// RB_Normal on market type "06" disables loan, ticket and RB_After; running after the
			// enabling above, it takes precedence.
			if(which == TradeViewIds.RB_Normal && fragment.stkItem.marketType.equals("06")){
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayLoan)).setEnabled(false);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayTicket)).setEnabled(false);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_After)).setEnabled(false);
			}

			fragment.updateFirstSell();
		}else{
			// Compact mode repeats the quantity and label logic of the full branch, with the same
			// cap, but leaves the payment buttons, price input and seek bar unchanged.
			if(fragment.isCompactMode){
				if(which==TradeViewIds.RB_Share){
					if (fragment.orderSetupEnabled) {
						int presetQuantity = Integer.parseInt(fragment.orderSetup.getStopText());
						int amountSold = Integer.parseInt(fragment.stkItem.unit);
						if(presetQuantity< amountSold){
							fragment.quantityInput.setText(fragment.orderSetup.getStopText());
						}else if(presetQuantity>= amountSold){
							fragment.quantityInput.setText(String.valueOf(Integer.parseInt(fragment.stkItem.unit)-1));
						}
					} else {
						fragment.quantityInput.setText("1");
					}
					fragment.unitLabel.setText("");
					fragment.commentLabel.setText(""+(Integer.parseInt(fragment.stkItem.unit)-1));
				}else{
					if (fragment.orderSetupEnabled) {
			  	    	fragment.quantityInput.setText(fragment.orderSetup.getValue(8));
					} else {
						fragment.quantityInput.setText("1");
					}
					if(fragment.stkItem!=null) {
						fragment.unitLabel.setText("");
						fragment.commentLabel.setText(fragment.stkItem.unit+"");
					}
				}
			}
		}
	}
}
