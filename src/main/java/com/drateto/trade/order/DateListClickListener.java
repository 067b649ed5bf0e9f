/*
 * Opens the date list dialog for the order fragment when item entries exist. If a month is shown,
 * it first snapshots the order. It then shows the entries in a ListView inside a titled dialog
 * whose buttons use the confirm and cancel listeners.
 */
package com.drateto.trade.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeStringIds;
import com.drateto.widget.text.DialogUtils;

class DateListClickListener implements View.OnClickListener {

	final EoOrderFragment owner;

	DateListClickListener( EoOrderFragment owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void onClick ( View view ) {

		if ( owner.itemEntries != null ) {

			String text = owner.monthText.getText().toString();
			// Empty text and the placeholder "--" both mean no month is chosen, so no snapshot is
			// taken.
			if ( !text.equals( "" ) && !text.equals( "--" ) ) {

				// Runs before the dialog opens, so the state DateConfirmListener later compares
				// with the screen reflects the screen before the pick.
				owner.prepareOrderInfo();
			}
			ListView listView = ( ListView ) LayoutInflater.from( owner.activity ).inflate( TradeLayoutIds.fo_future_date_listview, null );
			listView.setAdapter( new DateOrderAdapter( owner, owner.activity, owner.itemEntries ) );
			text = owner.itemText.getText().toString();
			String title = owner.getResources().getString( TradeStringIds.fo_itemlist_title_text );
			// The dialog is stored on the owner so both button listeners can reach it through this
			// listener.
			owner.alertDialog = DialogUtils.createTitledViewDialog( owner.activity, title, text, listView, "", new DateConfirmListener( this ), "", new
				DateCancelListener( this ) );
			owner.alertDialog.show();
		}
	}
}
