/*
 * Selection listener that does nothing, either for a selection or for a cleared selection, so
 * attaching it gives a spinner's choices no side effects.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final EoOrderFragment owner;

	NoOpItemSelectedListener( EoOrderFragment owner ) {

		this.owner = owner;
	}

	@Override
	public void onItemSelected ( AdapterView<?> adapterView, View view, int position, long id ) {

	}

	@Override
	public void onNothingSelected ( AdapterView<?> adapterView ) {

	}
}
