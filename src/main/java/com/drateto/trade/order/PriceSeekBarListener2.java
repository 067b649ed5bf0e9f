/*
 * Keeps the price field and the seek bar in step. Dragging writes the bar's price into the field
 * and tags it M1; on release, the bar is set from the field's text.
 */
package com.drateto.trade.order;

import android.widget.EditText;
import android.widget.SeekBar;

import com.drateto.trade.TradeViewIds;

class PriceSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
	final OrderFragment2 owner;
	PriceSeekBarListener2(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		owner.priceSeekBar.setProgressByPrice(owner.priceInput.getText().toString());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress set from code reports fromUser as false, so it leaves the field untouched.
		if(fromUser) {
			owner.priceSeekBar.updatePriceText((EditText)owner.rootView.findViewById(TradeViewIds.ET_Price));
			owner.rootView.findViewById(TradeViewIds.ET_Price).setTag("M1");
		}
	}
}
