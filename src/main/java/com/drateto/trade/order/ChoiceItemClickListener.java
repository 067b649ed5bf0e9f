/*
 * Handles a pick from the price menu that was built from the trade parameters' price flag names.
 * It shows the chosen label on the price button and maps it by content to one of four modes: limit
 * down, a locked price tagged "#5", limit up, or an editable price filled from the quote. In every
 * case the menu dialog stored in the fragment is cancelled at the end.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {

    final ChoiceDialogClickListener parent;

    ChoiceItemClickListener(ChoiceDialogClickListener parent) {
        this.parent = parent;
    }

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The array is read again rather than passed in, so position indexes correctly only while
		// tpParameters still returns the array the menu showed.
		String[] details = parent.fragment.tpParameters.getSoPriceFlagName();
		parent.fragment.getPriceButton.setText(details[position]);
		if(details[position].contains("")){
			parent.fragment.setPriceLimitDown();
			parent.fragment.quantityInput.requestFocus();
		}else if(details[position].contains("")){
			parent.fragment.priceInput.setText("");
			parent.fragment.priceInput.setEnabled(false);
			parent.fragment.priceInput.setTextColor(Color.parseColor("#ffd700"));
			parent.fragment.priceInput.setTag("#5");
			parent.fragment.quantityInput.requestFocus();
		}else if(details[position].contains("")){
			parent.fragment.setPriceLimitUp();
			parent.fragment.quantityInput.requestFocus();
		}else{
			// With order setup, chooseValue derives the price from the quote fields and a null
			// stock item yields an empty price; without order setup the deal price is read from
			// stkItem.
			if (!parent.fragment.orderSetupEnabled) {
				parent.fragment.priceInput.setText(parent.fragment.stkItem.deal);
			} else {
				if(parent.fragment.stkItem!=null){
					parent.fragment.priceInput.setText(parent.fragment.tradeUtility.chooseValue(parent.fragment.stkItem.deal, parent.fragment.stkItem.buy, parent.fragment.stkItem.sell, parent.fragment.stkItem.yClose, parent.fragment.orderSetup));
				}else{
					parent.fragment.priceInput.setText("");
				}
			}
			// In this fallback the input is left editable with an empty tag, unlike the locked
			// "#5" branch.
			parent.fragment.priceInput.setEnabled(true);
			parent.fragment.priceInput.setTextColor(Color.WHITE);
			parent.fragment.priceInput.setTag("");
		}
		parent.fragment.alertDialog.cancel();
	}
}
