/*
 * Puts the saved order back on the screen. It restores the saved month into the month text and
 * tags it with the saved code. Depending on the saved extra value, it then rechecks a side button
 * and applies the matching background colour.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;

class RestoreStateRunnable implements Runnable {

	final EoOrderFragment owner;

	RestoreStateRunnable( EoOrderFragment owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void run ( ) {

		// owner.orderInfo is read without a check, so it must be set before this runs.
		owner.monthText.setText( owner.orderInfo.month );
		// DateConfirmListener later reads this tag back into idCode.
		owner.monthText.setTag( owner.orderInfo.idCode );
		if ( owner.orderInfo.extra.equals( "" ) ) {

			( ( RadioButton ) owner.rootView.findViewById( TradeViewIds.eo_rb_buy ) ).setChecked( true );
			owner.rootView.setBackgroundColor( owner.getResources().getColor( AbstractOrderFragment.buyBackgroundColor ) );
		}
		else if ( owner.orderInfo.extra.equals( "" ) ) {

			( ( RadioButton ) owner.rootView.findViewById( TradeViewIds.eo_rb_sell ) ).setChecked( true );
			owner.rootView.setBackgroundColor( owner.getResources().getColor( AbstractOrderFragment.sellBackgroundColor ) );
		}
	}
}
