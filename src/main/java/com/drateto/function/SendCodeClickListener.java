/*
 * Send-code handler for the authorization form. It posts state 1 first, then reads the typed phone
 * number. If StringLengthUtil rejects it, an error dialog is shown whose OK posts state 2;
 * otherwise a type "S" phone request is sent under "AUTH" with the fragment's networkCallback.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.StringLengthUtil;
import com.drateto.network.NetworkSettings;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.text.DialogUtils;

class SendCodeClickListener implements View.OnClickListener {
	final MobileAuthorizeChangeFragment owner;

	SendCodeClickListener(MobileAuthorizeChangeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		// 1 : 傳送中
		owner.stateHandler.sendEmptyMessage(1);
		AppHelper.hideSoftKeyboard(owner.activity, view);
		String otpPhone = owner.mobileInput.getText().toString();
		boolean islog = StringLengthUtil.isLongText(otpPhone);
		// After the dialog is shown the method returns, so no request is sent for a rejected
		// number.
		if (!islog) {
			DialogUtils.createOkDialog(owner.activity, owner.getProps(owner.activity).getProperty("MOBILE_AUTHORIZE_PHONE_NO_ERROR", ""), new AlertOkClickListener(this)).show();
			return;
		}

		int status = PublishTelegram.getInstance().sendRequestWithType("S",
			TelegramRequestBuilder.getInstance().buildPhoneRequest(owner.activity, otpPhone), "AUTH", owner.networkCallback, NetworkSettings.protocolVersion);
		// A negative status means the request was not sent: its message is looked up from the
		// status and shown as a toast, and the host data is cleared.
		if (status < 0) {
			ToastUtility.showToast(owner.activity, owner.getResString(status));
			owner.host.clearData();
			return;
		}
	}
}
