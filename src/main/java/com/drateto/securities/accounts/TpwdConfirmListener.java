/*
 * On confirm of the trading-password dialog, copies the request parameters, adds the typed
 * password as "TPWD" and passes them to processParameterCommand2 together with the function and
 * account. When the TPwd setting is nonzero, the typed text is stored under id if the checkbox is
 * ticked and removed otherwise.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.securities.ResourceIds;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;

import java.util.HashMap;

class TpwdConfirmListener implements DialogInterface.OnClickListener {
	final AccountDialog owner ;
	final HashMap params ;
	final String function2 ;
	final String account ;
	final String id ;
	/**
	 * 交易密碼確認
	 */
	TpwdConfirmListener(final AccountDialog accountDialog, final View view, final HashMap p, final String ef, final String account, final String i) {
		owner = accountDialog ;
		this.view = view;
		this.params = p ;
		this.function2 = ef ;
		this.account = account ;
		this.id = i ;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditText et = (EditText) view.findViewById(ResourceIds.ET_TPWD);
		CheckBox cb = (CheckBox) view.findViewById(ResourceIds.CB_TPWD);
		if (et != null) {
			// Working on a copy keeps the password out of the shared params map, so every confirm
			// starts from the same parameters.
			HashMap tmp = (HashMap) params.clone(); 
			tmp.put("TPWD", et.getText().toString().trim());
			owner.processParameterCommand2(function2, tmp, account);
		}
		if (TPParameters.getInstance().getTPwd() != 0) {
			// 判定 TPWD 是否儲存
			if (cb != null  &&  cb.isChecked()) {
				CertManager.putStored(owner.activity, id, et.getText().toString().getBytes());
			}
			else {
				CertManager.removeStored(owner.activity, id);
			}
		}
	}
	private final View view ;
}
