/*
 * Handles taps on the left or right column of a quote row by copying that price into the order
 * form. Each side gives up when no item is loaded, when the price type button fails its text
 * check, or when the tapped value is empty or "--". The value goes through buildPriceInfo: its key
 * becomes the price text and its label fills the member box, with "0" used when the label is
 * empty. When order setup is enabled and has flag 2, session types 2 and 3 also set the buy/sell
 * side, and the two columns choose opposite sides.
 */
package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.LabelValue;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

import java.math.BigDecimal;

class PriceSelectListener implements OnColumnClickListener {

	final FutureOrderFragment panel;

	PriceSelectListener(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onLeftClick(STKItem item, int column, String value) {
		if (panel.stkItem == null)
			return;
		if (!(panel.priceTypeButton.getText()
				.equals("") || panel.priceTypeButton
					.getText().equals("")))
			return;
		// An empty cell or a "--" placeholder has no price to copy.
		if (TextUtils.isEmpty(value) || value.equals("--"))
			return;
		panel.setPriceButtonsEnabled(true);
		LabelValue labelValue = panel.buildPriceInfo(panel.stkItem, value);
		if (!labelValue.key.equals("")) {
			// The key must be a plain decimal string, or the BigDecimal constructor throws
			// NumberFormatException; "123.500" becomes "123.5", and "1200" stays "1200" because
			// toPlainString undoes the 1.2E+3 form that stripTrailingZeros gives.
			BigDecimal pb = new BigDecimal(labelValue.key);
			String newPrice = pb.stripTrailingZeros().toPlainString();
			panel.priceInput.setText(newPrice);
		}
		if (!labelValue.label.equals("")) {
			panel.priceMemberEdit.setText(labelValue.label);
		} else {
			panel.priceMemberEdit.setText("0");

		}
		// orderSetupEnabled is checked first, so orderSetup is only used when enabled; for a left
		// tap, session type 2 chooses buy with the buy background and type 3 chooses sell.
		if(panel.orderSetupEnabled && panel.orderSetup.hasFlag(2)){
			if (panel.orderSetup.getSessionType() == 2) {
				panel.buySellGroup
						.check(TradeViewIds.eo_rb_buy);
				panel.rootView.setBackgroundColor(panel.getResources()
						.getColor(panel.buyBackgroundColor));
			} else if (panel.orderSetup.getSessionType() == 3) {
				panel.buySellGroup
						.check(TradeViewIds.eo_rb_sell);
				panel.rootView
						.setBackgroundColor(panel.getResources()
								.getColor(panel.sellBackgroundColor));
			}
		}


	}

	@Override
	public void onRightClick(STKItem item, int column, String value) {
		if (panel.stkItem == null)
			return;
		if (!(panel.priceTypeButton.getText()
				.equals("") || panel.priceTypeButton
					.getText().equals("")))
			return;
		if (TextUtils.isEmpty(value) || value.equals("--"))
			return;
		// The same conversion as onLeftClick applies here, including the "0" fallback for an empty
		// label.
		LabelValue labelValue = panel.buildPriceInfo(panel.stkItem, value);
		panel.setPriceButtonsEnabled(true);

		if (!labelValue.key.equals("")) {
			BigDecimal pb = new BigDecimal(labelValue.key);
			String newPrice = pb.stripTrailingZeros().toPlainString();
			panel.priceInput.setText(newPrice);
		}
		if (!labelValue.label.equals("")) {
			panel.priceMemberEdit.setText(labelValue.label);
		} else {
			panel.priceMemberEdit.setText("0");

		}
		// For a right tap the sides are reversed: session type 2 chooses sell and type 3 chooses
		// buy, each with its matching background.
		if(panel.orderSetupEnabled && panel.orderSetup.hasFlag(2)){
			if (panel.orderSetup.getSessionType() == 2) {
				panel.rootView.setBackgroundColor(panel
						.getResources().getColor(
								panel.sellBackgroundColor));
				panel.buySellGroup
						.check(TradeViewIds.eo_rb_sell);
			} else if (panel.orderSetup.getSessionType() == 3) {
				panel.buySellGroup
						.check(TradeViewIds.eo_rb_buy);
				panel.rootView.setBackgroundColor(panel.getResources()
						.getColor(panel.buyBackgroundColor));
			}
		}


	}

}
