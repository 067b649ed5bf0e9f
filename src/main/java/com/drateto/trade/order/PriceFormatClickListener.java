/*
 * Validates and normalises the typed price when its view is clicked. Some values are left
 * untouched, and a value that fails the regex and equality tests is cleared after a short toast.
 * An accepted value is snapped with adjustPriceToTick, and the listener sets price mode 2,
 * recolours the text white, empties the tag and updates the price bar.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class PriceFormatClickListener implements View.OnClickListener {

    final TradeOrderFragment fragment;

    PriceFormatClickListener(TradeOrderFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		if(fragment.priceInput.getText().toString().equals("") ||
				fragment.priceInput.getText().toString().equals("")){

			// Do nothing now
		}else{
			// A rejected price is cleared rather than corrected, so the user must type it again.
			if(!fragment.priceInput.getText().toString().matches("") &&
					!fragment.priceInput.getText().toString().equals("") &&
					!fragment.priceInput.getText().toString().equals("")){

				Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
                fragment.priceInput.setText("");
			}else{
				fragment.priceMode = 2;
				fragment.priceInput.setText(fragment.adjustPriceToTick(fragment.priceInput.getText().toString()));
				fragment.priceInput.setTextColor(Color.WHITE);
				fragment.priceInput.setTag("");
				fragment.updatePriceBar();
			}
		}
	}
}
