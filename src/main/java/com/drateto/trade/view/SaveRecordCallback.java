/*
 * Reacts to the fingerprint switch by saving the on or off state for the current account in the
 * finance database. It then toasts the new status and returns to the menu. Both the account key
 * and the account code are stored encrypted.
 */
package com.drateto.trade.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.OnCheckedChangedListener;

class SaveRecordCallback implements OnCheckedChangedListener {
	final FingerTouchDialog owner;

	SaveRecordCallback(final FingerTouchDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(final boolean isChecked) {
		final FinanceDatabaseHelper dbHelper = new FinanceDatabaseHelper(owner.activity);

		String accountNo;
		// Account logins are keyed by broker and typed account, so broker "AB" with "1234" gives
		// "AB-1234". Otherwise the plugin description is used, falling back to the login account
		// when it is null or empty.
		if (owner.currentUser.isAccountLogin()) {
			accountNo = owner.accInfo.getBrokerId() + "-" + owner.accInfo.getKeyInAc();
		} else {
			final String userkey = TradeRegistry.plugin.getDescription();
			accountNo = TextUtils.isEmpty(userkey) ? TradeRegistry.plugin.getLoginAccount() : userkey;
		}
		accountNo = CryptoUtil.encryptString(accountNo);
		final String accountCode = CryptoUtil.encryptString(TradeRegistry.plugin.getAccountCode());
		String status = null;
		// Status "1" means checked and "0" unchecked; the same string goes to buildStatusMessage
		// for the toast text.
		if (isChecked) {
			dbHelper.saveTouchInfo(accountNo, accountCode, owner.accInfo.getTpProdId(), "1");
			status = "1";
		} else {
			dbHelper.saveTouchInfo(accountNo, accountCode, owner.accInfo.getTpProdId(), "0");
			status = "0";
		}
		Toast.makeText(owner.activity, owner.buildStatusMessage(status), Toast.LENGTH_SHORT).show();
		owner.navigateToMenu();
	}
}
