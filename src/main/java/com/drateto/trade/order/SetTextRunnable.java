/*
 * Copies the owner's monthParam into the month text; monthText must exist when this runs.
 */
package com.drateto.trade.order;

class SetTextRunnable implements Runnable {

	final EoOrderFragment owner;

	SetTextRunnable( EoOrderFragment owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void run ( ) {

		owner.monthText.setText( owner.monthParam );
	}
}
