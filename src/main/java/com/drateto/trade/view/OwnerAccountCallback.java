package com.drateto.trade.view;

import com.drateto.securities.accounts.AccountCallback;

/**
 * Stores each key/value result in the owner's accountInfo under the owner's productId.
 */
class OwnerAccountCallback implements AccountCallback {
	final AccountWebFragment owner;

	OwnerAccountCallback(AccountWebFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(String key, String value) {
		owner.accountInfo.update(key, value, owner.productId);
	}
}
