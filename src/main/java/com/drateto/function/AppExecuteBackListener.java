/*
 * Handles the back button of the main setting screen. When isChanged reports an unsaved selection,
 * it shows a yes/no confirm dialog whose three listeners get this object as parent. Otherwise it
 * pops the fragment back stack at once.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class AppExecuteBackListener implements View.OnClickListener {
	final AppExecuteSettingFragment fragment;

	AppExecuteBackListener(AppExecuteSettingFragment fragment) {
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
							new AppExecuteSaveExitDialogListener(this),
							fragment.props.getProperty("NO", "否"),
							new AppExecuteDiscardExitDialogListener(this),
							new AppExecuteDialogCancelListener(this)).show();
		} else {
			fragment.getFragmentManager().popBackStack();
		}
	}
}
