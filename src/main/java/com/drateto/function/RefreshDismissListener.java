/*
 * OK handler that turns off the parent's pushEnabled flag before calling refresh, so the refresh
 * runs with the flag already off, and then dismisses the dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RefreshDismissListener implements DialogInterface.OnClickListener {

	final SwitchChangeListener owner;

	RefreshDismissListener(SwitchChangeListener owner){

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {

		// 關閉提示旗標
		owner.parent.pushEnabled = false;

		owner.parent.refresh();

		dialogInterface.dismiss();
	}
}
