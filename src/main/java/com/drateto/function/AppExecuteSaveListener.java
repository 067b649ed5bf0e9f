/*
 * Finish button of the main screen: saves the current selection and stays on the screen.
 */
package com.drateto.function;

import android.view.View;

class AppExecuteSaveListener implements View.OnClickListener {
	final AppExecuteSettingFragment fragment;

	AppExecuteSaveListener(AppExecuteSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.saveSetting();
	}
}
