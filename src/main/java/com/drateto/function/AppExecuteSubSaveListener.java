/*
 * Finish button of the sub screen: saves the main code and sub code and stays on screen.
 */
package com.drateto.function;

import android.view.View;

class AppExecuteSubSaveListener implements View.OnClickListener {
	final AppExecuteSubSettingFragment fragment;

	AppExecuteSubSaveListener(AppExecuteSubSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.saveSetting();
	}
}
