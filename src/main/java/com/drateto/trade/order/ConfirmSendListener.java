/*
 * On confirm, sends the order only if the account has a link function keyed by the fragment's
 * confirmYesText. It shows a processing status and queries TP_SERVER through PublishTelegram with
 * the broker code and that function, with the fragment as callback. It keeps the returned request
 * in pendingRequest and removes the fragment's push listener. Otherwise the click does nothing.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.network.NetworkManager;
import com.drateto.securities.object.AccountsObject;
import com.drateto.telegram.publish.PublishTelegram;

class ConfirmSendListener implements DialogInterface.OnClickListener {
	final OrderFragment2 owner;
	final AccountsObject account;

	ConfirmSendListener(OrderFragment2 owner, AccountsObject account) {
		this.owner = owner;
		this.account = account;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (account.hasLinkFunc(owner.confirmYesText)) {
			owner.showStatus("委託單送出處理中...");
			owner.pendingRequest = PublishTelegram.getInstance().queryWithType("p",
					"TP_SERVER", owner.accInfo.getBrokerCode(),
					account.getLinkFunc().get(owner.confirmYesText),
					owner);
			NetworkManager.getInstance().removePushListener(owner.networkCallback);
		}
	}
}
