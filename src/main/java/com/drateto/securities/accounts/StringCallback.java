package com.drateto.securities.accounts;

/**
 * Hands one String result to the implementer through onResult.
 */
public interface StringCallback {
	void onResult(String result);
}
