package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.network.NetworkManager;
import com.drateto.securities.object.AccountsObject;
import com.drateto.telegram.publish.PublishTelegram;

/**
 * Dialog click handler of {@link StockOrderFragment} that sends the order telegram
 * for the selected account.
 */
class ConfirmYesListener implements DialogInterface.OnClickListener {
	private final StockOrderFragment owner;
	private final AccountsObject account;

	ConfirmYesListener(StockOrderFragment owner, AccountsObject account) {
		this.owner = owner;
		this.account = account;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Without a link function for the yes-button key, no telegram is sent.
		if (account.hasLinkFunc(owner.yesText)) {
			owner.showStatus("委託單送出處理中...");
			// The query handle is kept on the owner, and the network callback is registered only
			// after the request is issued.
			owner.pendingRequest = PublishTelegram.getInstance()
					.queryWithType("p", "TP_SERVER", owner.accInfo.getBrokerId(), account.getLinkFunc().get(owner.yesText), owner);
			NetworkManager.getInstance().addPushListener(owner.networkCallback);
		}
	}
}
