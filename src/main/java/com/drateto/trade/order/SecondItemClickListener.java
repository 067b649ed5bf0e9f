/*
 * Applies an item picked from the order fragment's item menu. Picking the current item only closes
 * the dialog. Otherwise it stores the index; with an empty item list it disables confirm and shows
 * a status message. With items present it enables confirm, resets the price, joins the type keys
 * of matching entries and splits them into names, and requests item data by mode. It may also
 * preset the quantity, then clears the price views and order panel and closes the dialog.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.trade.TradeViewIds;

class SecondItemClickListener implements AdapterView.OnItemClickListener {

	final SecondSelectClickListener parent;

	SecondItemClickListener( SecondSelectClickListener parent ) {

		super();
		this.parent = parent;
	}

	@Override
	public void onItemClick ( AdapterView<?> adapterView, View view, int index, long id ) {

		if ( this.parent.owner.itemIndex == index ) {

			this.parent.owner.alertDialog.dismiss();
		}
		else {

			this.parent.owner.itemIndex = index;
			// With no items the dialog stays open, because dismiss is reached only in the other
			// branch.
			if ( this.parent.owner.itemListInfo.size < 1 ) {

				this.parent.owner.rootView.findViewById( TradeViewIds.But_Confirm ).setEnabled( false );
				this.parent.owner.showStatus( "\u6b64\u4ea4\u6613\u6240\u7121\u53ef\u4ea4\u6613\u5546\u54c1!\u4e0d\u53ef\u4e0b\u55ae!" );
			}
			else {

				this.parent.owner.rootView.findViewById( TradeViewIds.But_Confirm ).setEnabled( true );
				if ( this.parent.owner.itemNames != null ) {

					this.parent.owner.priceEdit.setText( "" );
					// With no page arguments the month is cleared; with six or more, the sixth
					// (index 5) becomes the price; with fewer, the price stays empty.
					if ( this.parent.owner.pageArgs == null ) {

						if ( this.parent.owner.monthText != null ) {

							this.parent.owner.monthText.setText( "" );
						}
					}
					else if ( this.parent.owner.pageArgs.length >= 6 ) {

						this.parent.owner.priceEdit.setText( this.parent.owner.pageArgs[ 5 ] );
					}
					String text = this.parent.owner.itemNames[ index ];
					// The bracketed tail is dropped before matching, so "ABC[1]" is matched as
					// "ABC".
					if ( text.contains( "[" ) ) {

						text = text.substring( 0, text.indexOf( "[" ) );
					}
					String itemCode = "";

					// Join the keys of every entry whose name matches the chosen item
					for ( int i = 0; i < this.parent.owner.itemListInfo.size; ++i ) {

						if ( this.parent.owner.itemListInfo.names[ i ].trim().equals( text.trim() ) ) {

							if ( !itemCode.equals( "" ) ) {

								// Example: matches with types A then B give "A;B", and
								// itemCodeBase ends as the code of the last match.
								itemCode = itemCode + ";" + this.parent.owner.itemListInfo.types[ i ];
							}
							else {

								itemCode = this.parent.owner.itemListInfo.types[ i ];
							}
							this.parent.owner.itemCodeBase = this.parent.owner.itemListInfo.codes[ i ];
						}
					}
					this.parent.owner.splitItemNames( itemCode );
					// The label shows the full menu name, bracket part included.
					this.parent.owner.itemText.setText( this.parent.owner.itemNames[ index ] );
				}
				// The mode chooses the request: overseas futures mode queries by code, option mode
				// requests item detail, and other modes send neither.
				if ( this.parent.owner.mode.equals( this.parent.owner.overseasFuturesMode ) ) {

					// The menu position indexes itemListInfo.values, so the menu names and these
					// values must be in the same order.
					this.parent.owner.queryItemByCode( this.parent.owner.itemListInfo.values[ index ] );
				}
				else if ( this.parent.owner.mode.equals( this.parent.owner.optionMode ) ) {

					this.parent.owner.requestItemDetail( this.parent.owner.itemListInfo.values[ index ] );
				}
				// The quantity preset applies only to an order opened without page arguments, with
				// setup enabled, flag 5 set and combos allowed.
				if ( this.parent.owner.pageArgs == null && this.parent.owner.orderSetupEnabled && this.parent.owner.orderSetup.hasFlag( 5 ) && this.parent.owner
					.orderSetup.isAllowCombo() ) {
					this.parent.owner.quantityInput.setText( this.parent.owner.orderSetup.getNoteText() );
				}
				this.parent.owner.clearPriceViews();
				if ( this.parent.owner.orderPanel != null ) {

					this.parent.owner.orderPanel.clear();
				}
				this.parent.owner.alertDialog.dismiss();
			}
		}
	}
}
