/*
 * Applies the price-menu item the user picked to the order fragment's price and quantity inputs.
 * The position selects a price mode: an editable price taken from the quote, limit up or limit
 * down depending on menu type and side, a locked price tagged "#5", or a blank editable price.
 * When a stock is loaded and either a fixed broker id or the first-ETF-limit flag applies, an ETF
 * limit check can show a warning and return early. Otherwise the menu dialog opened by
 * ChoiceDialogClickListener is cancelled.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeViewIds;
import com.drateto.widget.text.DialogUtils;

class ChoiceDialogItemListener implements AdapterView.OnItemClickListener {

    final ChoiceDialogClickListener parent;

    /**
     * This is the same array the menu was built from, so a click position indexes it directly.
     */
    final String[] items;

    ChoiceDialogItemListener(ChoiceDialogClickListener parent, String[] items) {
        this.parent = parent;
        this.items = items;
    }



	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
		parent.fragment.getPriceButton.setText(items[position]);
		switch(position){
			case 0:
				// Without order setup the last deal price is used; with order setup,
				// tradeUtility.chooseValue picks among the deal, buy, sell and yClose fields
				// according to orderSetup. A null stock item gives an empty price in both
				// branches.
				if (!parent.fragment.orderSetupEnabled) {
					parent.fragment.priceInput.setText(parent.fragment.stkItem != null ? parent.fragment.stkItem.deal : "");
				} else {
					if(parent.fragment.stkItem!=null){
						parent.fragment.priceInput.setText(parent.fragment.tradeUtility.chooseValue(parent.fragment.stkItem.deal, parent.fragment.stkItem.buy, parent.fragment.stkItem.sell, parent.fragment.stkItem.yClose, parent.fragment.orderSetup));
					}else{
						parent.fragment.priceInput.setText("");
					}
				}
				parent.fragment.priceInput.setEnabled(true);
				parent.fragment.priceInput.setTextColor(Color.WHITE);
				// The input's tag is set to empty here, to "#5" for position 2 and to null in the
				// default case, so the same field carries three distinct price states.
				parent.fragment.priceInput.setTag("");
				break;
			case 1:
				
				// Position 1 depends on the menu type: type 0 always sets limit up, and type 1
				// follows the side radio, with buy giving limit up and sell giving limit down.
				// Other types leave the inputs unchanged.
				if(TPParameters.getInstance().getPriceMenuType()==0){
					parent.fragment.setPriceLimitUp();
					// Focus moves to the quantity field because the price is now fixed by the
					// limit.
					parent.fragment.quantityInput.requestFocus();
					break;
				}else
				if(TPParameters.getInstance().getPriceMenuType()==1){	
					if(((RadioGroup)parent.fragment.rootView.findViewById(TradeViewIds.SO_SRG_BS)).getCheckedRadioButtonId()==TradeViewIds.s_rb_buy){
						parent.fragment.setPriceLimitUp();
						parent.fragment.quantityInput.requestFocus();
						break;
					}else{
						parent.fragment.setPriceLimitDown();
						parent.fragment.quantityInput.requestFocus();
						break;
					}
				}
				break;
			// Position 2 locks the price input so it cannot be typed while this mode is chosen.
			case 2:
				parent.fragment.priceInput.setText("");
				parent.fragment.priceInput.setEnabled(false);
				parent.fragment.priceInput.setTextColor(Color.parseColor("#ffd700"));
				parent.fragment.priceInput.setTag("#5");
				parent.fragment.quantityInput.requestFocus();
				break;
			case 3:
				parent.fragment.setPriceLimitDown();
				parent.fragment.quantityInput.requestFocus();
				break;
			// The menus built in ChoiceDialogClickListener have at most four items, so this branch
			// only clears the price and drops its tag for any position beyond them.
			default:
				parent.fragment.priceInput.setText("");
				parent.fragment.priceInput.setEnabled(true);
				parent.fragment.priceInput.setTag(null);
				break;
		}

		
		// The ETF limit check runs only when a stock is loaded and either the broker id matches
		// the fixed id, ignoring case, or accInfo.isFirst_ETF_limit is set.
		if (parent.fragment.stkItem != null && (parent.fragment.accInfo.getBrokerId().toUpperCase().equals("CAP") || parent.fragment.accInfo.isFirst_ETF_limit)) {
			if ( parent.fragment.isEtfLimitStockCheck()) {
				// On this path the method returns before alertDialog.cancel(), so the menu stays
				// open behind the warning after stockCode has been overwritten.
				if ( items[position].contains("") || (items[position].contains(""))) {
					parent.fragment.isSecInfoLoaded = true;
					if ( items[position].contains("")) {
						parent.fragment.stockCode = "";
					} else if ( items[position].contains("")) {
						parent.fragment.stockCode = "";
					}
					DialogUtils.createSimpleDialog(parent.fragment.activity, parent.fragment.accInfo.getMessage("CAP_FIRST5_ETF_LIMIT_MSG")).show();
					return;
				} else {
					// Any other outcome clears isSecInfoLoaded before the menu closes.
					parent.fragment.isSecInfoLoaded = false;
				}
			} else {
				parent.fragment.isSecInfoLoaded = false;
			}
		}
		parent.fragment.alertDialog.cancel();
	}

}
