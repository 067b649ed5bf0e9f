/*
 * Sends the order when the user confirms the order dialog. If the account has a link function for
 * the fragment's confirm label, the listener shows a progress message and issues a TP_SERVER query
 * through PublishTelegram with the fragment as callback. It keeps the request in pendingRequest
 * and registers the fragment's network callback for push messages. Without that link function the
 * click does nothing.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.network.NetworkManager;
import com.drateto.securities.object.AccountsObject;
import com.drateto.telegram.publish.PublishTelegram;

class ConfirmOrderDialogListener implements DialogInterface.OnClickListener {

    final TradeOrderFragment fragment;
    final AccountsObject account;

    ConfirmOrderDialogListener(TradeOrderFragment fragment, AccountsObject account) {
        this.fragment = fragment;
        this.account = account;
    }



    @Override
	public void onClick(DialogInterface dialog, int which) {
		if(account.hasLinkFunc(fragment.confirmPositiveLabel)){
			fragment.showProgressMessage("委託單送出處理中...");
			PublishTelegram publishTelegram = PublishTelegram.getInstance();
			fragment.pendingRequest = publishTelegram.queryWithType("", "TP_SERVER", fragment.accInfo.getBrokerId(), account.getLinkFunc().get(fragment.confirmPositiveLabel), fragment);

			NetworkManager networkManager = NetworkManager.getInstance();
			networkManager.addPushListener(fragment.networkCallback);
		}
	}
}
