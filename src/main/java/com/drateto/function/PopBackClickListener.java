/*
 * OK handler for the dialog shown when the server response reports an error (arg1 3). It pops the
 * owner fragment off the back stack, which leaves the screen.
 */
package com.drateto.function;

import android.content.DialogInterface;

class PopBackClickListener implements DialogInterface.OnClickListener {

	final InvestCalculatingHandler handler;

	PopBackClickListener(InvestCalculatingHandler handler){

		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {

		handler.owner.getFragmentManager().popBackStack();
	}
}
