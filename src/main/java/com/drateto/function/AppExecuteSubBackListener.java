/*
 * Handles the back button of the sub setting screen. When isChanged reports an unsaved sub code,
 * it shows a yes/no confirm dialog whose listeners each pop the back stack, saving first only on
 * yes. Otherwise it pops at once.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class AppExecuteSubBackListener implements View.OnClickListener {
	final AppExecuteSubSettingFragment fragment;

	AppExecuteSubBackListener(AppExecuteSubSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isChanged()) {
			DialogUtils
					.createConfirmDialogOnCancel(
							fragment.activity,
							fragment.props.getProperty(
									"INVESTCALCULATING_NO_SAVE_ALERT", ""),
							fragment.props.getProperty("YES", "是"),
							new AppExecuteSubSaveExitDialogListener(this),
							fragment.props.getProperty("NO", "否"),
							new AppExecuteSubDiscardExitDialogListener(this),
							new AppExecuteSubDialogCancelListener(this)).show();
		} else {
			fragment.getFragmentManager().popBackStack();
		}
	}
}
