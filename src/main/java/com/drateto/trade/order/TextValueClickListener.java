/*
 * Fills the order price from a tapped price label. This happens only when a stock item is loaded
 * and the label shows a real value. It builds a label and value pair for that text, writes the
 * parts that are present into the price and member fields, and selects the limit price. Under
 * order setup with flag 2, it also shows the buy or sell side for session types 2 and 3.
 */
package com.drateto.trade.order;

import android.text.TextUtils;
import android.view.View;

import com.drateto.trade.TradeStringIds;
import com.drateto.variable.object.LabelValue;
import com.drateto.widget.DratetoTextView;

class TextValueClickListener implements View.OnClickListener {

	final EoOrderFragment owner;

	TextValueClickListener( EoOrderFragment owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void onClick ( View view ) {

		if ( this.owner.stkItem != null ) {

			// The view is cast without checking, so only DratetoTextView labels may use this
			// listener.
			String text = ( ( DratetoTextView ) view ).getText();
			// Empty text and "--" mean there is no price to take, so nothing changes.
			if ( !TextUtils.isEmpty( text ) && !text.equals( "--" ) ) {

				LabelValue info = this.owner.buildPriceInfo( this.owner.stkItem, text );
				// Each part is written only when non-empty, so a missing key leaves the current
				// price as it was.
				if ( !info.key.equals( "" ) ) {

					this.owner.priceEdit.setText( info.key );
					// The price tag is reset whenever a tapped price replaces the text.
					this.owner.priceEdit.setTag( "" );
				}
				if ( !info.label.equals( "" ) ) {

					this.owner.priceMemberEdit.setText( info.label );
				}
				this.owner.selectLimitPrice();
				// Session type 1 skips the side update, and of the other types only 2 (buy) and 3
				// (sell) change it.
				if ( this.owner.orderSetupEnabled && this.owner.orderSetup.hasFlag( 2 ) && this.owner.orderSetup
					.getSessionType() != 1 ) {

					if ( this.owner.orderSetup.getSessionType() == 2 ) {

						this.owner.sideText.setText( this.owner.activity.getResources().getString( TradeStringIds.option_text_buy ) );
						this.owner.sideText.setTextColor( this.owner.getResources().getColor( AbstractOrderFragment.buyBackgroundColor ) );
						this.owner.rootView.setBackgroundColor( this.owner.getResources().getColor( AbstractOrderFragment.buyBackgroundColor ) );
					}
					else if ( this.owner.orderSetup.getSessionType() == 3 ) {

						this.owner.sideText.setText( this.owner.activity.getResources().getString( TradeStringIds.option_text_sell ) );
						this.owner.sideText.setTextColor( this.owner.getResources().getColor( AbstractOrderFragment.sellBackgroundColor ) );
						this.owner.rootView.setBackgroundColor( this.owner.getResources().getColor( AbstractOrderFragment.sellBackgroundColor ) );
					}
				}
			}
		}
	}
}
