/*
 * Confirm handler for the date dialog. It acts only when an order snapshot exists and no longer
 * matches the screen. In that case it refreshes the view, copies the code tagged on the month text
 * into the owner's idCode, and posts message 5 to the message handler.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.trade.TradeViewIds;

class DateConfirmListener implements DialogInterface.OnClickListener {

	final DateListClickListener parent;

	DateConfirmListener( DateListClickListener parent ) {

		super();
		this.parent = parent;
	}

	@Override
	public void onClick ( DialogInterface dialogInterface, int which ) {

		// Reload only when the chosen month or the checked side differs from the current order
		if ( this.parent.owner.orderInfo != null &&
			( !this.parent.owner.orderInfo.month.equals( this.parent.owner.monthText.getText().toString() ) || ( !this.parent.owner.orderInfo.extra
				.equals( "" ) || this.parent.owner.sideGroup.getCheckedRadioButtonId() != TradeViewIds.eo_rb_buy ) && ( !this.parent.owner.orderInfo.extra
				                                                                                                                     .equals( "" )
			                                                                                                                     || this.parent.owner.sideGroup.getCheckedRadioButtonId() != TradeViewIds.eo_rb_sell ) ) ) {

			// The view is refreshed before the tag is read, so idCode takes the month text's
			// current tag; a null tag would throw on toString.
			this.parent.owner.refreshViewOnUi();
			this.parent.owner.idCode = this.parent.owner.monthText.getTag().toString();
			// Only the message code is sent; the handler reads the new idCode from the owner.
			this.parent.owner.messageHandler.sendEmptyMessage( 5 );
		}
	}
}
