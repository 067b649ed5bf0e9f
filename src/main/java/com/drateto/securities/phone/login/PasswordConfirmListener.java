package com.drateto.securities.phone.login;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserGroup;

/**
 * Checks the CA password typed into the dialog; if it passes, stores it and sends the W9904
 * request.
 */
class PasswordConfirmListener implements DialogInterface.OnClickListener {
	private final LoginProcessor owner;
	private final EditText input;

	PasswordConfirmListener(LoginProcessor paramLoginProcessor, EditText editText) {
		this.owner = paramLoginProcessor;
		this.input = editText;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		String pw = input.getText().toString().trim();
		// The checks run in order (empty, the SKIS length rule, the configured limit), and only
		// the first failure is reported.
		if (pw.length() == 0) {
			owner.loginHelper.isAccountNotEmpty(owner.appConfig.getMessage("CA_DL_PWD_W"));
		} else if (owner.brokerId.toUpperCase().equals("SKIS") && (pw.length() < 6 || pw.length() > 10)) {
			// SKIS accepts 6 to 10 characters
			owner.loginHelper.isAccountNotEmpty(owner.appConfig.getMessage("CA_DL_PWD_LIMIT"));
			return;
		} else if (owner.appConfig.isCaPwLimit() && (pw.length() < owner.appConfig.getCaPwLimitMin() || pw.length() > owner.appConfig.getCaPwLimitMax())) {
			// A limit of zero appears as an empty string in the message, not as "0".
			String minlen = owner.appConfig.getCaPwLimitMin() == 0 ? "" : String.valueOf(owner.appConfig.getCaPwLimitMin());
			String maxlen = owner.appConfig.getCaPwLimitMax() == 0 ? "" : String.valueOf(owner.appConfig.getCaPwLimitMax());
			owner.loginHelper.isAccountNotEmpty(owner.appConfig.getMessageValue("CA_DL_PWD_LIMIT2", minlen, maxlen));
	
		} else {
			UserGroup.getInstance().getCurrentUserInfo().setCaPassword(pw);
			String msg = TradeRequestBuilder2.buildW9904Request(UserGroup.getInstance().getCurrentUserInfo(), owner.loginInfo.SN,
					"G:" + owner.appConfig.getTpProdId(), owner.loginInfo.PhoneIMEI, owner.loginInfo.TimeMargin);
			owner.loginHelper.sendRequest(owner, msg);
			// saveAccounts is cleared only when a request was actually sent.
			owner.saveAccounts = false;
		}
	}
}
