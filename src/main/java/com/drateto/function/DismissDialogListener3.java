/*
 * OK handler for the error dialog that InvestCalculatingHandler shows when arg1 is not 3. It only
 * dismisses the dialog, so the user stays on the screen.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {

	final InvestCalculatingHandler handler;

	DismissDialogListener3(InvestCalculatingHandler handler){

		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {

		dialogInterface.dismiss();
	}
}
