package com.drateto.trade.view;

import com.drateto.securities.accounts.AccountCallback;

/**
 * Hands each key/value result to the owner's session as a status under the owner's productId.
 */
class OwnerAccountCallback implements AccountCallback {
	final AccountWebFragment owner;

	OwnerAccountCallback(AccountWebFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(String key, String value) {
		owner.appSession.onStatus(key, value, owner.productId);
	}
}
