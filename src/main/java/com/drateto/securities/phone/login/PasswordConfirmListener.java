/*
 * Validates the CA password typed into the dialog. It shows a message for empty input or a length
 * outside the allowed range. Otherwise it stores the password on the current user and sends a
 * W9904 request through the helper.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserGroup;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
	private final LoginProcessor owner;
	private final EditText input;

	PasswordConfirmListener(LoginProcessor owner, EditText editText) {
		this.owner = owner;
		this.input = editText;
	}

	public void onClick(DialogInterface dialog, int which) {
		String pw = input.getText().toString().trim();
		if (pw.length() == 0) {
			owner.helper.showMessage(owner.accInfo.getMessage("CA_DL_PWD_W"));
		} else if (owner.prodId.toUpperCase().equals("SKIS") && (pw.length() < 6 || pw.length() > 10)) {
			// SKIS accepts 6 to 10 characters
			owner.helper.showMessage(owner.accInfo.getMessage("CA_DL_PWD_LIMIT"));
			return;
		} else if (owner.accInfo.isCaPwLimit() && (pw.length() < owner.accInfo.getCaPwLimitMin() || (owner.accInfo.getCaPwLimitMax() != 0 && pw.length() > owner.accInfo.getCaPwLimitMax()))) {
			String minlen = owner.accInfo.getCaPwLimitMin() == 0 ? "" : String.valueOf(owner.accInfo.getCaPwLimitMin());
			String maxlen = owner.accInfo.getCaPwLimitMax() == 0 ? "" : String.valueOf(owner.accInfo.getCaPwLimitMax());
			owner.helper.showMessage(owner.accInfo.getMessageValueOf("CA_DL_PWD_LIMIT2", minlen, maxlen));
	
		} else {
			UserGroup.getInstance().getCurrentUserInfo().setCaPassword(pw);
			String msg = TradeRequestBuilder2.buildW9904Request(UserGroup.getInstance().getCurrentUserInfo(), owner.loginInfo.SN,
					"G:" + owner.accInfo.getTpProdId(), owner.loginInfo.PhoneIMEI, owner.loginInfo.TimeMargin);
			owner.helper.sendRequest(owner, msg);
			owner.updateAccounts = false;
		}
	}
}
