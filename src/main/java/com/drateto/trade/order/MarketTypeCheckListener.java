package com.drateto.trade.order;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.PriceFormatter;

/**
 * Order-type radio group listener of {@link StockOrderFragment}. Updates quantity, unit,
 * price and payment-type controls for the selected order type.
 */
class MarketTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final StockOrderFragment owner;

	MarketTypeCheckListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (owner.stockIdInput != null) {
			owner.stockIdInput.clearFocus();
		}

		// Without a loaded item, only the price step buttons are re-enabled. Quantity, unit and
		// payment controls stay as they are.
		if (owner.stkItem == null) {
			((ImageButton) owner.rootView.findViewById(TradeViewIds.Price_In)).setEnabled(true);
			((ImageButton) owner.rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(true);
			return;
		}

		// Simple mode sets only quantity and labels. Payment buttons, price and footer are left
		// untouched.
		if (owner.noProduct) {
			if (checkedId == TradeViewIds.RB_Share) {
				if (owner.orderSetupEnabled) {
					// A share quantity must stay below one unit. With unitSize "1000", a stored
					// 1500 shows 999. A non-numeric stored quantity or unitSize throws
					// NumberFormatException.
					int input = Integer.parseInt(owner.orderSetup.getStopText());
					if (input < Integer.parseInt(owner.stkItem.unit)) {
						owner.quantityInput.setText(owner.orderSetup.getStopText());
					} else if (input >= Integer.parseInt(owner.stkItem.unit)) {
						owner.quantityInput.setText(String.valueOf(Integer.parseInt(owner.stkItem.unit) - 1));
					}
				} else {
					owner.quantityInput.setText("1");
				}
				owner.unitLabel.setText("單位:股");
				// With unitSize "1000" this reads "上限999".
				String upperbound = "上限" + String.valueOf(Integer.parseInt(owner.stkItem.unit) - 1);
				owner.commentLabel.setText(upperbound);
			} else {
				if (owner.orderSetupEnabled) {
					owner.quantityInput.setText(owner.orderSetup.getValue(8));
				} else {
					owner.quantityInput.setText("1");
				}
				if (owner.stkItem != null) {
					// Product type "GD" shows the unit size in 台錢 instead of 股.
					if (owner.stkItem.type.toUpperCase().equals("GD")) {
						owner.unitLabel.setText("1單位");
						String upperRange = owner.stkItem.unit + "台錢";
						owner.commentLabel.setText(upperRange);
					} else {
						owner.unitLabel.setText("1單位");
						String upperRange = owner.stkItem.unit + "股";
						owner.commentLabel.setText(upperRange);
					}
				}
			}

		} else {
			// Share orders allow only full payment. Checking PayAll also fires the payment group's
			// listener if one is set.
			if (checkedId == TradeViewIds.RB_Share) {
				//========================================
				//股不適用付款順序，只能全額交割
				//========================================
				owner.rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(false);
				owner.rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(false);
				RadioButton PayAll = (RadioButton) owner.rootView.findViewById(TradeViewIds.RB_PayAll);
				PayAll.setChecked(true);

				if (owner.orderSetupEnabled && owner.stkItem != null) {
					int input = Integer.parseInt(owner.orderSetup.getStopText());
					if (input < Integer.parseInt(owner.stkItem.unit)) {
						owner.quantityInput.setText(owner.orderSetup.getStopText());
					} else if (input >= Integer.parseInt(owner.stkItem.unit)) {
						owner.quantityInput.setText(String.valueOf(Integer.parseInt(owner.stkItem.unit) - 1));
					}
				} else {
					owner.quantityInput.setText("1");
				}
				owner.unitLabel.setText("單位:股");
				String upperbound = "上限" + String.valueOf(Integer.parseInt(owner.stkItem.unit) - 1);
				owner.commentLabel.setText(upperbound);
			} else {
				owner.rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(true);
				owner.rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(true);
				if (owner.orderSetupEnabled) {
					owner.quantityInput.setText(owner.orderSetup.getValue(8));
				} else {
					owner.quantityInput.setText("1");
				}
				if (owner.stkItem != null) {
					if (owner.stkItem.type.toUpperCase().equals("GD")) {
						owner.unitLabel.setText("1單位");
						String upperRange = owner.stkItem.unit + "台錢";
						owner.commentLabel.setText(upperRange);
					} else {
						owner.unitLabel.setText("1單位");
						String upperRange = owner.stkItem.unit + "股";
						owner.commentLabel.setText(upperRange);
					}
				}
			}

			// RB_After fixes the price to "定價" with tag "#3". It disables the typed price, step
			// buttons, price switch and get-price button.
			if (checkedId == TradeViewIds.RB_After) {
				owner.getPriceButton = (Button) owner.rootView.findViewById(TradeViewIds.Btn_GetPrice);
				if (owner.getPriceButton != null) {
					owner.getPriceButton.setEnabled(false);
				}
				owner.priceInput.setText("定價");
				owner.priceInput.setTextColor(0xffffffff);
				owner.priceInput.setTag("#3");
				owner.priceInput.setEnabled(false);
				if (owner.priceSeekBar != null) {
					owner.priceSeekBar.resetToCenter();
					owner.priceSeekBar.setEnable(false);
				}
				owner.priceLocked = true;

				((ImageButton) owner.rootView.findViewById(TradeViewIds.Price_In)).setEnabled(false);
				((ImageButton) owner.rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(false);
			} else {
				((ImageButton) owner.rootView.findViewById(TradeViewIds.Price_In)).setEnabled(true);
				((ImageButton) owner.rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(true);

				// With a stored setting, the reference price comes from chooseValue. Otherwise the
				// last price is shown.
				if (owner.orderSetupEnabled) {
					//更新參考價格
					if (owner.stkItem != null) {
						String refPrice = owner.tradeUtility.chooseValue(owner.stkItem.deal, owner.stkItem.buy, owner.stkItem.sell, owner.stkItem.yClose, owner.orderSetup);
						owner.priceInput.setText(PriceFormatter.formatPrice(owner.stkItem.marketType, refPrice));
					} else {
						owner.priceInput.setText("");
					}
				} else {
					owner.priceInput.setText(PriceFormatter.formatPrice(owner.stkItem.marketType,  owner.stkItem.deal));
				}
				if (owner.priceSeekBar != null) {
					owner.priceSeekBar.setEnable(true);
				}
				owner.priceInput.setTextColor(0xffffffff);
				// Replaces the "#3" tag that RB_After sets.
				owner.priceInput.setTag("M1");
				owner.priceInput.setEnabled(true);
				if (owner.getPriceButton != null) {
					// Market type "06" never enables the get-price button.
					if (!owner.stkItem.marketType.equals("06")) {
						owner.getPriceButton.setEnabled(true);
					} else {
						owner.getPriceButton.setEnabled(false);
					}
				}
				owner.priceLocked = false;
			}
			// A locked payment type overrides the enabling above, so this must stay after it.
			if (owner.fromSyData) {
				owner.rootView.findViewById(TradeViewIds.RB_PayAll).setEnabled(false);
				owner.rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(false);
				owner.rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(false);
			}

			// market type "06" allows no loan, ticket or after-hours order
			if (checkedId == TradeViewIds.RB_Normal) {
				// Runs after the lock and enable steps, so "06" overrides both.
				if (owner.stkItem.marketType.equals("06")) {
					owner.rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(false);
					owner.rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(false);
					owner.rootView.findViewById(TradeViewIds.RB_After).setEnabled(false);
				}
			}
			// Only the non-simple path refreshes first-sell state, footer and views.
			owner.updateFirstSellOption();
			owner.onViewsReady();
			owner.onStockViewsUpdated();
		}
	}
}
