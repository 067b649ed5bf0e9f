/*
 * Colours the order screen by the checked side. Buy checks the buy button and uses the buy
 * background, and sell does the same for sell. A cleared group (id -1) unchecks both buttons and
 * uses the neutral background. Any other id changes nothing.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class SideCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final EoOrderFragment owner;

	SideCheckedChangeListener( EoOrderFragment owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged ( RadioGroup radioGroup, int checkedId ) {

		if ( checkedId == TradeViewIds.eo_rb_buy ) {

			( ( RadioButton ) owner.rootView.findViewById( TradeViewIds.eo_rb_buy ) ).setChecked( true );
			owner.rootView.setBackgroundColor( owner.getResources().getColor( AbstractOrderFragment.buyBackgroundColor ) );
		}
		else if ( checkedId == TradeViewIds.eo_rb_sell ) {

			( ( RadioButton ) owner.rootView.findViewById( TradeViewIds.eo_rb_sell ) ).setChecked( true );
			owner.rootView.setBackgroundColor( owner.getResources().getColor( AbstractOrderFragment.sellBackgroundColor ) );
		}
		else if ( checkedId == -1 ) {

			( ( RadioButton ) owner.rootView.findViewById( TradeViewIds.eo_rb_buy ) ).setChecked( false );
			( ( RadioButton ) owner.rootView.findViewById( TradeViewIds.eo_rb_sell ) ).setChecked( false );
			// Both buttons are unchecked before the neutral colour is applied, so the screen shows
			// no side.
			owner.rootView.setBackgroundColor( owner.getResources().getColor( AbstractOrderFragment.noneBackgroundColor ) );
		}
	}
}
