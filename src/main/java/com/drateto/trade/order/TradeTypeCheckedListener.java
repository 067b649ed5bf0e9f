package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.PriceFormatter;

/**
 * Applies the unit choice: quantity default, unit labels, pay-type buttons and price field state.
 */
class TradeTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final OrderFragment2 owner;
	TradeTypeCheckedListener(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		if(owner.stockInput!=null) owner.stockInput.clearFocus();
		// Does nothing until a stock is loaded.
		if(owner.stkItem!=null) {
			// Restricted mode sets only quantity and labels, then returns before the pay-type and
			// price handling.
			if(owner.isRestrictedMode) {
				if(id==TradeViewIds.RB_Share) {
					if(owner.orderSetupEnabled) {
						// Share mode caps quantity at unit - 1. With unit "1000",
						// available "2500" gives 999 and available "300" gives 300. Both values
						// must parse as int.
						int canShares = Integer.parseInt(owner.orderSetup.getStopText());
						if(canShares<Integer.parseInt(owner.stkItem.unit))
							owner.quantityInput.setText(owner.orderSetup.getStopText());
						else if(canShares>=Integer.parseInt(owner.stkItem.unit))
							owner.quantityInput.setText(String.valueOf((Integer.parseInt(owner.stkItem.unit)-1)));
					} else
						owner.quantityInput.setText("1");
					String text="單位:股";
					owner.unitView.setText(text);
					// The cap label matches the quantity cap, e.g. unit 1000 gives 上限999.
					text = "上限"+(Integer.parseInt(owner.stkItem.unit)-1);
					owner.commentView.setText(text);
				}else {
					// Lot mode fills in the available lots, or 1 without a user detail.
					if(owner.orderSetupEnabled)
						owner.quantityInput.setText(owner.orderSetup.getValue(8));
					else
						owner.quantityInput.setText("1");
					if(owner.stkItem!=null) {
						String text="1單位";
						owner.unitView.setText(text);
						text = owner.stkItem.unit+"股";
						owner.commentView.setText(text);
					}
				}
				return;
			}
			// Share orders force pay-all and disable loan and ticket.
			if(id==TradeViewIds.RB_Share){
				owner.rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(false);
				owner.rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(false);
				((RadioButton)owner.rootView.findViewById(TradeViewIds.RB_PayAll)).setChecked(true);
				if(owner.orderSetupEnabled&&owner.stkItem!=null) {
					int canShares = Integer.parseInt(owner.orderSetup.getStopText());
					if(canShares<Integer.parseInt(owner.stkItem.unit))
					    owner.quantityInput.setText(owner.orderSetup.getStopText());
					else if(canShares>=Integer.parseInt(owner.stkItem.unit))
					    owner.quantityInput.setText(String.valueOf((Integer.parseInt(owner.stkItem.unit)-1)));
				}else{
					owner.quantityInput.setText("1");
				}
				// 股	
				String text = "單位:股";
				owner.unitView.setText(text);
				// Same cap label as in restricted mode.
				text = "上限"+(Integer.parseInt(owner.stkItem.unit)-1);
				owner.commentView.setText(text);
			}else{
				// Any other unit re-enables loan and ticket. Later checks below may disable them
				// again.
				owner.rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(true);
				owner.rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(true);
				if(owner.orderSetupEnabled) {
					owner.quantityInput.setText(owner.orderSetup.getValue(8));
				}else{
					owner.quantityInput.setText("1");
				}
			    // 單位
			    if(owner.stkItem!=null) {
			        String text = "1單位";
			        owner.unitView.setText(text);
			        text = owner.stkItem.unit+"股";
			        owner.commentView.setText(text);
			    }
			}
			
			// RB_After fixes the price: the field shows "定價" with tag "#3", and every price
			// control is disabled.
			if (id == TradeViewIds.RB_After) {
				owner.priceSeekBar.resetToCenter();
				owner.priceInput.setText("定價");
				owner.priceInput.setTextColor(Color.WHITE);
				owner.priceInput.setTag("#3");
				owner.priceInput.setEnabled(false);
				owner.getPriceButton.setEnabled(false);
				((ImageButton) owner.rootView.findViewById(TradeViewIds.Price_In)).setEnabled(false);
				((ImageButton) owner.rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(false);

				owner.priceSeekBar.setEnable(false);
			} else {
				((ImageButton) owner.rootView.findViewById(TradeViewIds.Price_In)).setEnabled(true);
				((ImageButton) owner.rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(true);
				// Otherwise the price defaults to chooseValue with the user detail, or the last
				// deal price, formatted by market type.
				if(owner.orderSetupEnabled){
				    if(owner.stkItem!=null){
						String price = owner.tradeUtility.chooseValue(owner.stkItem.deal, owner.stkItem.buy,
								owner.stkItem.sell, owner.stkItem.yClose,owner.orderSetup);
						owner.priceInput.setText(PriceFormatter.formatPrice(owner.stkItem.marketType,price));
                    }else{
                        owner.priceInput.setText("");
                    }
                }else{
                    owner.priceInput.setText(PriceFormatter.formatPrice(owner.stkItem.marketType, owner.stkItem.deal));
                }
				owner.priceSeekBar.setEnable(true);
				owner.priceInput.setTextColor(Color.WHITE);
				owner.priceInput.setTag("M1");
				// Market type "06" keeps the field editable but disables getPriceButton.
				if (!owner.stkItem.marketType.equals("06")) {
					owner.priceInput.setEnabled(true);
					owner.getPriceButton.setEnabled(true);
				} else {
					owner.priceInput.setEnabled(true);
					owner.getPriceButton.setEnabled(false);
				}
			}

			// Overrides the enabling above: this mode disables all three pay types.
			if (owner.isSyDataMode) {
				owner.rootView.findViewById(TradeViewIds.RB_PayAll).setEnabled(false);
				owner.rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(false);
				owner.rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(false);
			}
			
			// For RB_Normal on market type "06", loan, ticket and RB_After are disabled, after the
			// settings above.
			if (id == TradeViewIds.RB_Normal) {
				if(owner.stkItem.marketType.equals("06")) {
					owner.rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(false);
					owner.rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(false);
					owner.rootView.findViewById(TradeViewIds.RB_After).setEnabled(false);
				}
			}
			
			owner.updateFirstSell();
			
				if (owner.accInfo.getBrokerCode().equals("KGI")) {
						owner.updateDayTradeWarning();
				}
		}
	}
}
