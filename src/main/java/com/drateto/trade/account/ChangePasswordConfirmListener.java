/*
 * Validates the change-certificate-password form against the stored certificate password. If every
 * check passes, it asks the fragment to change the PIN. Each outcome is shown through the
 * fragment's showMessage, using texts from ACCInfo. Checks run in a fixed order and only the first
 * failure is reported.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertManager;

class ChangePasswordConfirmListener implements DialogInterface.OnClickListener {

	final ChangePasswordClickListener parent;
	/**
	 * As passed by ChangePasswordClickListener, this field holds the new-password entry,
	 * newPwdField the confirmation and confirmPwdField the old-password entry.
	 */
	final EditText oldPwdField;
	final EditText newPwdField;
	final EditText confirmPwdField;

	ChangePasswordConfirmListener(ChangePasswordClickListener parent,
			EditText oldPwdField, EditText newPwdField, EditText confirmPwdField) {
		this.parent = parent;
		this.oldPwdField = oldPwdField;
		this.newPwdField = newPwdField;
		this.confirmPwdField = confirmPwdField;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserInfo userInfo = UserGroup.getInstance().getCurrentUserInfo();
		parent.fragment.accInfo = ACCInfo.getInstance();

		// The current password is the certificate password stored for this broker code and user
		// ID, not anything typed; the old-password entry is compared against it.
		String oldPwd = CertManager.getCertId(parent.fragment.activity,
				parent.fragment.brokerCode, userInfo.getID());
		String newPwd = oldPwdField.getText().toString().trim();
		String confirmPwd = newPwdField.getText().toString().trim();

		if (!oldPwd.equals(confirmPwdField.getText().toString().trim())) {
			parent.fragment.showMessage(parent.fragment.accInfo.getMessage("TWCA_ERR_ORIGIN"));
		} else if (oldPwd.equals(newPwd)) {
			parent.fragment.showMessage(parent.fragment.accInfo.getMessage("TWCA_ERR_COMPARE_ORIGIN"));
		} else if (!newPwd.equals(confirmPwd)) {
			parent.fragment.showMessage(parent.fragment.accInfo.getMessage("TWCA_ERR_COMPARE"));
		} else if (parent.fragment.accInfo.isCaPwLimit()
				&& (newPwd.length() < parent.fragment.accInfo.getCaPwLimitMin() || (parent.fragment.accInfo.getCaPwLimitMax() > 0 && newPwd
				.length() > parent.fragment.accInfo.getCaPwLimitMax()))) {
			// Reached when the length check fails: with min 6 and max 12, a 4-character password
			// lands here. A max of 0 means no upper bound, and a bound of 0 appears as an empty
			// string in the message.
			String min = parent.fragment.accInfo.getCaPwLimitMin() == 0 ? ""
					: String.valueOf(parent.fragment.accInfo.getCaPwLimitMin());
			String max = parent.fragment.accInfo.getCaPwLimitMax() == 0 ? ""
					: String.valueOf(parent.fragment.accInfo.getCaPwLimitMax());
			parent.fragment.showMessage(parent.fragment.accInfo.getMessageValueOf(
					"CA_DL_PWD_LIMIT2", min, max));
		} else {
			// changePin receives the stored password as the old value plus the new entry; its
			// boolean result picks the success or failure message.
			if (parent.fragment.changePin(userInfo, oldPwd, newPwd)) {
				parent.fragment.showMessage(parent.fragment.accInfo.getMessage("TWCA_CHANGE_SUCCESS"));
			} else {
				parent.fragment.showMessage(parent.fragment.accInfo.getMessage("TWCA_CHANGE_FAIL"));
			}
		}
	}
}
