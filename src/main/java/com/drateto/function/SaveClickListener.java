/*
 * Save button in the action bar. It stores the current column order at once and stays on the
 * screen.
 */
package com.drateto.function;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

	final RealizeCalcFragment owner;

	SaveClickListener(final RealizeCalcFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		this.owner.saveColumnOrder();
	}

}
