package com.drateto.function.classical;

import android.content.DialogInterface;

/**
 * 從Column Setting退出得對話窗monitor
 */
class PopBackDialogListener implements DialogInterface.OnClickListener {
	
	final TransactionDetailColumnSettingFragment fragment;
	
	PopBackDialogListener(final TransactionDetailColumnSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismisses first, then pops the back stack to leave TransactionDetailColumnSettingFragment, whichever
		// button was pressed.
		dialog.dismiss();
		fragment.getFragmentManager().popBackStack();
	}
	
}
