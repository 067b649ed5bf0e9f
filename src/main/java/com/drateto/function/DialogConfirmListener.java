/*
 * Closes the success popup, then leaves the screen with a back press when
 * FunctionConfig.isFirstMobileAuthorize is set, or otherwise calls the owner's
 * requestAuthorization.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.object.FunctionConfig;

/**
 * 執行兩段式認證監聽器
 */
class DialogConfirmListener implements View.OnClickListener{
	final PhoneNumberFragment owner;

	DialogConfirmListener(PhoneNumberFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.successPopup.dismiss();
		if (FunctionConfig.isFirstMobileAuthorize) {
			owner.activity.onBackPressed();
		}else{
			owner.requestAuthorization();
		}
	}
}
