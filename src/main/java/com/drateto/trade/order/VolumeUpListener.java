/*
 * Raises the order quantity field by one on each click. A blank field or a value below 1 becomes
 * 1, 1 becomes 2, and 5 becomes 6. It first re-fetches ET_VOL into fragment.quantityInput, and
 * text that is not numeric makes parseInt throw a NumberFormatException.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;

import com.drateto.trade.TradeViewIds;

class VolumeUpListener implements View.OnClickListener {

    final TradeOrderFragment fragment;

    VolumeUpListener(TradeOrderFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
        fragment.quantityInput = (EditText) fragment.rootView.findViewById(TradeViewIds.ET_VOL);
        if(fragment.quantityInput.getText()!=null){
			if((fragment.quantityInput.getText().toString().trim()).equals("")){
				fragment.quantityInput.setText("1");
			}else{
				int volume = Integer.parseInt(fragment.quantityInput.getText().toString());
				if(volume<1){
					fragment.quantityInput.setText("1");
				}else{
					volume += 1;
					fragment.quantityInput.setText(String.valueOf(volume));
				}
			}
		}
	}
}
