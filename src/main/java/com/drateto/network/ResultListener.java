/*
 * Callback pair reporting either a Response or an error code with message.
 */
package com.drateto.network;

public abstract interface ResultListener {
	public abstract void onResult(Response response);

	public abstract void onError(int errorCode, String errorMessage);
}
