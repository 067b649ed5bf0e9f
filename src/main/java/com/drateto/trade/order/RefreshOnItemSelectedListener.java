/*
 * Recomputes the owner's price view whenever a selection is made, at any position; clearing the
 * selection leaves the view unchanged.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class RefreshOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final EoOrderFragment owner;

	RefreshOnItemSelectedListener( EoOrderFragment owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void onItemSelected ( AdapterView<?> adapterView, View view, int position, long id ) {

		owner.setPriceView();
	}

	@Override
	public void onNothingSelected ( AdapterView<?> adapterView ) {

	}
}
