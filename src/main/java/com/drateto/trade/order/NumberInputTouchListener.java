/*
 * On each touch, clears the price field and turns its text white when the text does not parse as a
 * float, as with "--". Returning false lets the field still handle the touch.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class NumberInputTouchListener implements View.OnTouchListener {

	final TradeOrderFragment2 owner;

	NumberInputTouchListener( TradeOrderFragment2 owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public boolean onTouch ( View view, MotionEvent motionEvent ) {

		try {

			Float.valueOf( owner.priceInput.getText().toString() );
		}
		catch ( Exception e ) {

			owner.priceInput.setText( "" );
			owner.priceInput.setTextColor( Color.WHITE );
		}
		return false;
	}
}
