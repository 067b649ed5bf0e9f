package com.drateto.function.classical;

import android.content.DialogInterface;

/**
 * 從Column Setting退出得對話窗monitor
 */
class PopBackDialogListener implements DialogInterface.OnClickListener {
	
	final ColumnSettingFragment fragment;
	
	PopBackDialogListener(final ColumnSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismisses first, then pops the back stack to leave ColumnSettingFragment, whichever
		// button was pressed.
		dialog.dismiss();
		fragment.getFragmentManager().popBackStack();
	}
	
}
