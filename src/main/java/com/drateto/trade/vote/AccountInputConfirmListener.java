/*
 * Confirm-button handler for the account-number prompt. It reads the typed account number and
 * checks it against the adapter's rows for the same stock. On success it replaces ACCOUNT_NO in
 * the detail arguments and opens the query screen; every failed check shows an error instead.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;
import android.os.Bundle;

import com.drateto.widget.DratetoEditText;

class AccountInputConfirmListener implements DialogInterface.OnClickListener {
	final VoteItemClickListener owner;
	final DratetoEditText accountInput;
	final String originalAccountNo;
	final String stockId;
	final Bundle arguments;

	AccountInputConfirmListener(VoteItemClickListener owner, DratetoEditText accountInput, String originalAccountNo, String stockId, Bundle arguments) {
		this.owner = owner;
		this.accountInput = accountInput;
		this.originalAccountNo = originalAccountNo;
		this.stockId = stockId;
		this.arguments = arguments;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String accountNo = accountInput.getText().toString();
		if (!accountNo.equals("")) {
			// The entry passes when it equals this row's account or the stock has two or more
			// duplicate-eligible rows. The typed account must then also appear for this stock in
			// some row.
			if ((accountNo.equals(originalAccountNo))
					|| (owner.adapter.hasDuplicate(stockId))) {
				if (owner.adapter.hasSameAccount(stockId, accountNo)) {
					arguments.remove("ACCOUNT_NO");
					arguments.putString("ACCOUNT_NO", accountNo);
					owner.adapter.fragment.openQueryFragment(owner.adapter.fragment.voteStatus, arguments);
				} else {
					owner.adapter.fragment.showError(owner.adapter.fragment.accInfo
							.getMessage("ELECVOTE_ACCOUNT_NO_INPUT_ERROR_TEXT"));
				}
			} else {
				owner.adapter.fragment.showError(owner.adapter.fragment.accInfo
						.getMessage("ELECVOTE_ACCOUNT_NO_INPUT_ERROR_TEXT"));
			}
		} else {
			owner.adapter.fragment.showError("戶號不可輸入空白!");
		}
	}
}
