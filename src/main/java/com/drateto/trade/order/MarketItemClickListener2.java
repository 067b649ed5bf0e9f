/*
 * Applies a market chosen from the market menu. Picking the current market only closes the dialog.
 * Otherwise it stores the index and, when the catalog returns codes, updates the market name, code
 * and label and fetches that market's items. It then blanks the month, clears view data and closes
 * the dialog.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.securities.utility.DratetoLog;

class MarketItemClickListener2 implements AdapterView.OnItemClickListener {

	final MarketClickListener parent;

	MarketItemClickListener2( MarketClickListener parent ) {

		super();
		this.parent = parent;
	}

	@Override
	public void onItemClick ( AdapterView<?> adapterView, View view, int index, long id ) {

		if ( this.parent.owner.marketIndex == index ) {

			this.parent.owner.alertDialog.dismiss();
		}
		else {

			DratetoLog.debug( "[Market selected]" );
			// Stored even when no codes come back, so picking this row again later only dismisses.
			this.parent.owner.marketIndex = index;
			// The same index is used for codes and marketNames, so it must lie inside both arrays
			// and refer to the same market in each.
			String[] codes = this.parent.owner.catalogManager.getCurrentCodes();
			if ( codes != null ) {

				this.parent.owner.marketNameText = this.parent.owner.marketNames[ index ];
				this.parent.owner.marketCode = codes[ index ];
				this.parent.owner.marketText.setText( this.parent.owner.marketNameText );
				this.parent.owner.fetchMarketItems( this.parent.owner.marketCode );
			}
			// The month belongs to the previous market, so it is blanked even when no codes were
			// found.
			if ( this.parent.owner.monthText != null ) {

				this.parent.owner.monthText.setText( "" );
			}
			this.parent.owner.clearViewData( false );
			this.parent.owner.alertDialog.dismiss();
		}
	}
}
