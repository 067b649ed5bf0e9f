/*
 * Opens the change-certificate-password dialog. It inflates the three-field layout, may restrict
 * which keys each field accepts, and hands the fields to ChangePasswordConfirmListener. That
 * listener validates the entries and applies the change when the positive button is pressed.
 */
package com.drateto.trade.account;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;

class ChangePasswordClickListener implements View.OnClickListener {

	final CaAccountDetailFragment fragment;

	ChangePasswordClickListener(CaAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final LayoutInflater inflater = LayoutInflater.from(fragment.activity);
		final View textEntryView = inflater.inflate(TradeLayouts.change_pw, null);

		// The local names do not match the views: editTextNewpw holds ET_Oldpw, editTextNewpw2
		// holds ET_Newpw and editTextConfirmpw holds ET_Comfirmpw.
		EditText editTextNewpw = (EditText) textEntryView
				.findViewById(TradeViewIds.ET_Oldpw);
		EditText editTextNewpw2 = (EditText) textEntryView
				.findViewById(TradeViewIds.ET_Newpw);
		EditText editTextConfirmpw = (EditText) textEntryView
				.findViewById(TradeViewIds.ET_Comfirmpw);
		fragment.accInfo = ACCInfo.getInstance();
		// When ACCInfo enables the password key limit, all three fields get the key listener from
		// SecurityUtil.
		if (fragment.accInfo.isPwKeyLimit()) {
			editTextNewpw.setKeyListener(SecurityUtil.getKeyListener());
			editTextNewpw2.setKeyListener(SecurityUtil.getKeyListener());
			editTextConfirmpw.setKeyListener(SecurityUtil.getKeyListener());
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
		// ChangePasswordConfirmListener reads its oldPwdField as the new entry, newPwdField as the
		// confirmation and confirmPwdField as the old entry. The negative button has no listener
		// and only closes the dialog.
		builder.setView(textEntryView)
				.setTitle("變更憑證密碼")
				.setPositiveButton("確定",
						new ChangePasswordConfirmListener(this, editTextNewpw2,
								editTextConfirmpw, editTextNewpw))
				.setNegativeButton("取消", null).show();
	}
}
