/*
 * Handles confirmation of the trade password dialog. It stores the trimmed input in tradeInfo, and
 * when the TPwd parameter is nonzero it saves or deletes the remembered password with CertManager.
 * It then checks the input against userInfo's password. An empty stored password or a mismatch
 * shows a toast and reopens the dialog; a match sends the order.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeViewIds;

class TradePasswordConfirmListener2 implements DialogInterface.OnClickListener {
	
	final OrderFragment2 owner;
	final View view;
	final String key;

	TradePasswordConfirmListener2(OrderFragment2 owner, View view, String key) {
		this.owner = owner;
		this.view = view;
		this.key = key;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditText pwdInput = (EditText) view.findViewById(TradeViewIds.ET_TPWD);
		CheckBox remember = (CheckBox) view.findViewById(TradeViewIds.CB_TPWD);

		if (pwdInput != null) {
			owner.tradeInfo.setTradePassword(pwdInput.getText().toString().trim());
		}

		// The remembered bytes come from the untrimmed text, while the checks below use the
		// trimmed text.
		if (TPParameters.getInstance().getTPwd() != 0
				&& pwdInput != null) {
			if (remember != null && remember.isChecked()) {
				CertManager.putStored(owner.activity, key,
						pwdInput.getText().toString()
								.getBytes());
			}
			else {
				CertManager.removeStored(owner.activity, key);
			}
		}
		// An empty stored password is checked first, so the dialog returns whatever was typed.
		// With no ET_TPWD field and a non-empty stored password, no branch matches and nothing is
		// sent.
		if (owner.userInfo.getTradePassword().equals("")) {
			owner.showToast(owner.accInfo.getText("O_TPPWD_W"));
			owner.showTradePasswordDialog();
		} else if (pwdInput != null && owner.userInfo
				.getTradePassword().equals(pwdInput.getText().toString().trim()) == false) {
			owner.showToast("交易密碼錯誤");
			owner.showTradePasswordDialog();
		} else if (pwdInput != null && owner.userInfo
				.getTradePassword().equals(pwdInput.getText().toString().trim()) == true) {
			// When order setup is on and setting 14 is "3", the static OrderSetup.enabled flag is
			// turned off before sending, for every reader of that flag.
			if (OrderSetup.enabled && owner.orderSetup.getValue(14).equals("3")) {
				OrderSetup.enabled = false;
			}
			
			owner.sendOrder();
		}
	}
}
